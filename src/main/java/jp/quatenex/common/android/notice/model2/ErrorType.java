package jp.quatenex.common.android.notice.model2;

/**
 * Error categories for notice calls.
 */
public enum ErrorType {
	// 파라미터 에러
	ILLEGAL_PARAMETER,
	// 네트워크 에러
	NETWORK_ERROR,
	// 서버 에러
	SERVER_ERROR,
	// 알수없는 에러
	UNKNOWN_ERROR,
	// 데이터 없음
	NO_DATA;
}
