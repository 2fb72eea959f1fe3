/*
 * Board API getter that extends the common request parameters with those from the inherited
 * addNewTerm and addTimestampOnly helpers for its category. setCategory must be called before the
 * parameters are built, otherwise both helpers receive null.
 */
package jp.quatenex.common.android.notice.board.request;

import jp.quatenex.common.android.notice.url.NoticeGetter;
import jp.quatenex.common.android.notice.util.NameValueList;

public class BoardApiRequest<NewDocumentCount> extends NoticeGetter<NewDocumentCount>{
    
    private String category;
    
    @Override
    protected void addCommonParams(NameValueList params) {
        super.addCommonParams(params);
        addNewTerm(params, category);
        addTimestampOnly(params, category);
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
