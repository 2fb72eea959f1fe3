/*
 * Converts the count of new board items between JSON and BoardNewCount, reading a bare object or
 * one nested under "result" and writing a bare {"newCount": n}.
 */
package jp.quatenex.common.android.notice.converter;

import jp.quatenex.common.android.notice.board.model.BoardNewCount;

import org.json.JSONException;
import org.json.JSONObject;

public final class BoardCountConverter extends JsonConverter<BoardNewCount> {

    public BoardCountConverter() {
    }

    @Override
    public BoardNewCount fromJson(String boardCountJSONStr) throws JSONException {
        return parse(boardCountJSONStr);
    }

    public BoardNewCount parse(String boardCountJSONStr) throws JSONException {
        JSONObject root = new JSONObject(boardCountJSONStr);

        if (root.has("result")) {
            root = root.getJSONObject("result");
        }

        final BoardNewCount boardNewCount = new BoardNewCount();
        // The count is required: a missing or non-numeric "newCount" makes getInt throw
        // JSONException.
        boardNewCount.setNewCount(root.getInt("newCount"));
        return boardNewCount;

    }

    @Override
    public JSONObject toJson(BoardNewCount boardNewCount) throws JSONException {

        final JSONObject jsonObject = new JSONObject();

        jsonObject.put("newCount", boardNewCount.getNewCount());

        return jsonObject;
    }
}
