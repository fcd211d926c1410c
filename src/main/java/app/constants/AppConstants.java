/*
 * Holds shared constants: three request codes, two page sizes, a default timeout in milliseconds,
 * key strings for preferences and page tags, and relative request paths for chat records, image
 * sending, file download, conversation setup, account info and marking a message as recalled.
 */
package app.constants;

public class AppConstants {
    public static String USER_KEY = "user key";
    public static final int REQUEST_CODE_FIRST = 999;
    public static final int REQUEST_CODE_SECOND = 998;
    public static final int REQUEST_CODE_THIRD = 997;

    public static final int PAGE_SIZE_LARGE = 2000;
    public static final int PAGE_SIZE_XLARGE = 2001;


    public static final long DEFAULT_TIMEOUT_MILLIS = 1000;

    public static final String LAST_SHOW_NETWORK_ERROR_TIME_KEY = "last_show_network_error_message_time_key";


    public static final String GET_RECORDS_BY_OPEN_ID_PATH = "h5chat/getRecordsByOpenId";
    public static final String EMPTY_STRING = "";
    //发送图片
    public static final String SEND_IMAGE_PATH = "h5chat/sendImage";
    public static final String DOWNLOAD_FILE_PATH = "fastDfs/download";
    public static final String SYS_WELCOME_AND_QUESTIONS_PATH = "conversation/getSysWelAndQue";
    public static final String ACCOUNT_INFO_PATH = "account/getAccountInfo";

    //消息标记为撤回
    public static final String ROLLBACK_MSG_PATH = "chat/rollbackMsg";


    public static final String PAGE_TAG_KEY = "PAGE_TAG_KEY";
}
