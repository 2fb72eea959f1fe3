/*
 * Mutable settings for one board category, whose defaults LineNoticeConfig overrides from
 * properties: list size, body inclusion, new-mark term, view mode, header title and header
 * drawable id.
 */
package jp.quatenex.common.android.notice.board.model;

public class BoardInfo {

    public String category = "";

    public long listSize = 20;

    public boolean includeBody = false;

    public int newMarkTerm = 3;

    public boolean pcView = false;
    
    public String headerTitle = "";
    
    /**
     * 0 means no drawable; getIdentifier also yields 0 for an unknown resource name.
     */
    public int headerResId = 0;
    
    public BoardInfo() {        
    }
    
    public BoardInfo(String category) {
        this.category = category;
    }
    
    
    @Override
    public String toString() {
        return "BoardInfo [category=" + category + ", listSize=" + listSize + ", includeBody=" + includeBody
                + ", newMarkTerm=" + newMarkTerm + ", pcView=" + pcView + ", headerTitle=" + headerTitle
                + ", headerResId=" + headerResId + "]";
    }
}
