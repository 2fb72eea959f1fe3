/*
 * Holds a single count of new board items, read and written through a getter and setter and
 * printed by toString.
 */
package jp.quatenex.common.android.notice.board.model;

public class BoardNewCount {
    
    private int newCount;

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    @Override
    public String toString() {
        return "BoardNewCount [newCount=" + newCount + "]";
    }
    
}
