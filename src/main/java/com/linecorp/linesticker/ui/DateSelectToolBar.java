/*
 * Shows one date and its weekday from a list of DateItem, with back and next buttons to step
 * through the list. selectDate or setDates stores the list and picks an index. updateViews then
 * enables each button only when a neighbour exists, and shows the chosen item's dateText and
 * weekText. A button click moves selectedIndex by one within the list and fires the
 * DialogCallback: onPositive for back, onNegative for next, then showMessage with the new key. It
 * then refreshes the views.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linecorp.linesticker.R;

import java.util.List;

public class DateSelectToolBar extends LinearLayout implements View.OnClickListener
{
    private TextView dateView;
    private TextView weekView;
    private Button   backButton;
    private Button   nextButton;

    private List<DateItem> dates;
    /**
     * -1 means nothing is chosen yet; the value survives later selectDate calls and is kept when
     * it is still in range and no key matches.
     */
    private int selectedIndex = -1;
    private DialogCallback listener;

    public DateSelectToolBar(Context context)
    {
        super(context);
        initViews();
    }

    public DateSelectToolBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    private void initViews()
    {
        inflate(getContext(), R.layout.view_date_select_toolbar, this);
        this.dateView = (TextView) this.findViewById(R.id.date_view);
        this.weekView = (TextView) this.findViewById(R.id.week_view);
        this.backButton = (Button) this.findViewById(R.id.date_back_btn);
        this.nextButton = (Button) this.findViewById(R.id.date_next_btn);
        // Both buttons start disabled, so no click can arrive before selectDate has set a
        // non-empty list; onClick relies on this when it reads dates.
        this.backButton.setEnabled(false);
        this.nextButton.setEnabled(false);
        this.backButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
    }

    private void selectPrevious()
    {
        // Clamped at 0, so a back click at the first item leaves the index unchanged but still
        // fires the callback.
        this.selectedIndex--;
        if (this.selectedIndex < 0)
        {
            this.selectedIndex = 0;
        }
        if (listener != null)
        {
            listener.onPositive();
        }
    }

    private void selectNext()
    {
        this.selectedIndex++;
        // With 3 dates at index 2 the step gives 3, which is clamped back to 2.
        if (this.selectedIndex > this.dates.size() - 1)
        {
            this.selectedIndex = this.dates.size() - 1;
        }
        if (listener != null)
        {
            listener.onNegative();
        }
    }

    private void updateViews()
    {
        // One date leaves both buttons off; otherwise back needs an index above 0 and next needs
        // an index below size-1, so 4 dates at index 3 enable only back.
        if (this.dates.size() <= 1)
        {
            this.nextButton.setEnabled(false);
            this.backButton.setEnabled(false);
        }
        else
        {
            if (selectedIndex <= 0)
            {
                this.backButton.setEnabled(false);
            }
            else
            {
                this.backButton.setEnabled(true);
            }

            if (selectedIndex >= this.dates.size() - 1)
            {
                this.nextButton.setEnabled(false);
            }
            else
            {
                this.nextButton.setEnabled(true);
            }
        }

        DateItem date = this.dates.get(this.selectedIndex);
        this.dateView.setText(date.dateText);
        this.weekView.setText(date.weekText);
    }

    public void selectDate(List<DateItem> dates, String selectedDate)
    {
        // A null or empty list is ignored, keeping the earlier list, index and views.
        if (dates == null || dates.size() == 0)
        {
            return;
        }

        this.dates = dates;

        for (int i = 0; i < this.dates.size(); i++)
        {
            // The first item whose key equals selectedDate wins; a null selectedDate never
            // matches.
            if (selectedDate != null && selectedDate.equals(this.dates.get(i).key))
            {
                this.selectedIndex = i;
                break;
            }
        }

        // With no earlier selection, or one past the end, and no match, the last date is chosen,
        // so 5 dates select index 4.
        if (this.selectedIndex < 0 || this.selectedIndex > dates.size() - 1)
        {
            this.selectedIndex = dates.size() - 1;
        }

        this.updateViews();
    }

    @Override
    public void onClick(View v)
    {
        // The index moves first so that showMessage below reports the key of the newly chosen
        // date, and updateViews runs last to bring the buttons and text in line with it.
        switch (v.getId())
        {
            case R.id.date_back_btn:
                selectPrevious();
                break;
            case R.id.date_next_btn:
                selectNext();
                break;
        }
        if (listener != null)
        {
            DateItem date = this.dates.get(this.selectedIndex);
            listener.showMessage(date.key);
        }
        this.updateViews();
    }

    public void setDates(List<DateItem> dates)
    {
        // A null key never matches, so the last date is chosen on the first call or when the
        // earlier index is past the end.
        selectDate(dates, null);
    }

    public void setOnDateChangeListener(DialogCallback listener)
    {
        this.listener = listener;
    }
}
