/*
 * Holds shared values as public static fields: integer codes, relative request paths, key strings,
 * a comma separator and two millisecond durations. Nothing here computes anything; callers read
 * the fields directly. PrefsCache in this document reads USER_KEY_VALUE as the key of its combined
 * map. That field is the only one that is not final, so assigning it at run time changes which
 * stored map every later map-based PrefsCache call uses.
 */
package app.constants2;

/**
 * APP常量
 */
public class AppConstants {

    /**
     * Integer codes whose meaning is not spelled out here; compare against these names rather than
     * repeating the literals, so a changed value is edited in one place.
     */
    public static final int INT_501 = 501;
    public static final int INT_2001 = 2001;
    public static final int INT_2000 = 2000;
    public static final int INT_999 = 999;
    public static final int INT_998 = 998;
    public static final int INT_997 = 997;
    public static final int INT_45048 = 45048;
    /**
     * Small named counts; INT_TEN and INT_TEN_ALT both hold 10, so code switching from one to the
     * other sees no difference until one of them is edited.
     */
    public static final int INT_ZERO = 0;
    public static final int INT_FOUR = 4;
    public static final int INT_SIX = 6;
    public static final int INT_TEN = 10;
    public static final int INT_TEN_ALT = 10;
    public static final int INT_TWELVE = 12;
    public static final int INT_ELEVEN = 11;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Request paths are kept relative, with no leading slash and no host. Several share a prefix
     * such as chat/ or colleague/, and some end in a digit, as auth/info2 does; the digit is part
     * of the path text and must be kept exactly.
     */
    public static final String LOGIN_PATH = "auth/login";
    public static final String REGISTER_PATH = "admin/register";
    public static final String LOGOUT_PATH = "auth/logout";
    public static final String INFO_PATH = "auth/info2";
    public static final String SAVE_PUSH_TOKEN_PATH = "auth/savePushToken";
    public static final String VERIFICATION_CODE_PATH = "admin/getVerificationCode";
    public static final String REGISTER_CODE_PATH = "admin/getRegisterVerificationCode";
    public static final String RESET_PASSWORD_PATH = "admin/resetPassword";
    public static final String ACCOUNT_LIST_PATH = "account/getList";
    public static final String ACCOUNT_UPLOAD_PATH = "account/upload";
    public static final String ACCOUNT_ADD_PATH = "account/add";
    public static final String ACCOUNT_UPDATE_PATH = "account/update";
    public static final String ACCOUNT_APP_ID_PATH = "chat/getAccountAppId";
    public static final String CONVERSATION_LIST_PATH = "conversation/getConversationList";
    public static final String CONVERSATION_UPLOAD_PATH = "conversation/upload";
    public static final String UPDATE_CONVERSATION_PATH = "conversation/updateConversation";
    /**
     * Holds the same text as UPDATE_CONVERSATION_PATH, so both names currently reach one endpoint;
     * editing only one of them splits callers between two paths.
     */
    public static final String UPDATE_CONVERSATION_ALT_PATH = "conversation/updateConversation";
    public static final String REGION_TREE_PATH = "wxKefuCust/getRegionTree";
    public static final String KEFU_VERSION_PATH = "auth/getKefuVersion";
    public static final String SET_BLOCK_PATH = "wxKefuCust/setBlock";
    public static final String UPT_SYSTEM_QUE_PATH = "conversation/uptSystemQue";
    public static final String ADD_SYSTEM_QUE_PATH = "conversation/addSystemQue";
    public static final String DEL_SYSTEM_QUE_PATH = "conversation/delSystemQue";
    public static final String MOVE_SYSTEM_QUE_PATH = "conversation/moveSystemQue2";
    public static final String GET_CONVERSATION_PATH = "chat/getConversation";
    public static final String RECORDS_PATH = "chat/getRecordsByListId";
    public static final String STAT_PATH = "chat/stat2";
    public static final String SEND_MSG_PATH = "chat/sendMsg2";
    public static final String ROLLBACK_MSG_PATH = "chat/rollbackMsg";
    public static final String JOIN_UP_PATH = "chat/joinUp";
    public static final String DO_JOIN_PATH = "chat/doJoin";
    public static final String INVITATION_PATH = "chat/invitation";
    public static final String SEND_FILE_PATH = "chat/sendFile2";
    public static final String SEND_IMAGE_PATH = "chat/sendImage2";
    public static final String COLLEAGUE_CONVERSATION_PATH = "colleague/getColleagueConversation";
    public static final String COLLEAGUE_RECORDS_PATH = "colleague/getRecordsByListId2";
    public static final String COLLEAGUE_INFO_PATH = "colleague/getColleagueInfo";
    public static final String COLLEAGUE_SEND_MSG_PATH = "colleague/sendMsg";
    public static final String COLLEAGUE_SEND_FILE_PATH = "colleague/sendFile";
    public static final String COLLEAGUE_INVITATION_PATH = "colleague/invitation";
    public static final String ADD_COLLEAGUE_LIST_PATH = "colleague/addColleagueList";
    public static final String UPT_GROUP_CHAT_PATH = "colleague/uptGroupChat";
    public static final String ADD_GROUP_CHAT_PATH = "colleague/addGroupChat";
    public static final String COM_PROD_INFO_PATH = "product/getComProdInfo";
    public static final String PROD_INFO_APP_PATH = "product/getProdInfoForAPP";
    public static final String SET_READ_PATH = "chat/setRead";
    public static final String COLLEAGUE_SET_READ_PATH = "colleague/setRead";
    public static final String HISTORY_PATH = "history";
    public static final String SET_CONVERSATION_STATUS_PATH = "chat/setConversationStatus";
    public static final String COLLEAGUE_SET_CONVERSATION_STATUS_PATH = "colleague/setConversationStatus";
    public static final String FAST_REPLY_GROUP_PATH = "fastReply/getFastReplyGroup";
    public static final String ADD_ORDER_PATH = "product/addOrder";
    public static final String PAY_ORDER_STATUS_PATH = "product/getPayOrderStatus";
    public static final String UPLOAD_PATH = "auth/upload";
    public static final String UPDATE_ADMIN_INFO_PATH = "auth/updateAdminInfo";
    public static final String DOWNLOAD_IMAGE_PATH = "chat/downloadImage";
    public static final String DOWNLOAD_PATH = "fastDfs/download";
    public static final String MEDIA_PATH = "chat/getMedia";
    public static final String FORWARD_MSG_PATH = "chat/forwardMsg";
    public static final String COLLEAGUE_FORWARD_MSG_PATH = "colleague/forwardMsg";
    /**
     * Key strings from here to NO_LOADING_KEY are matched by exact text, spaces included; changing
     * the text of a key makes lookups miss any value saved or passed under the old text.
     */
    public static final String HTML_CONTENT_KEY = "html content key";
    public static final String USER_KEY = "user key";
    public static final String USER_KEY_CACHE = "user key cache key";
    public static final String TITLE_KEY = "title key";
    public static final String URL_KEY = "url key";
    public static final String SHOW_FOOTER_KEY = "show footer";
    public static final String HIDE_FOOTER_KEY = "hide footer";
    public static final String EVENT_POINT_KEY = "event point";
    public static final String PRIVACY_AGREED_KEY = "appFirstHasAgreePrivacy";
    public static final String VERSION_CODE_KEY = "version code";
    public static final String NO_LOADING_KEY = "no loading";
    /**
     * A value that itself contains a comma cannot survive a join and split on this separator
     * unchanged.
     */
    public static final String SEPARATOR = ",";
    public static final String ADD_KEFU_CUST_PATH = "wxKefuCust/add";
    public static final String ADD_KEFU_CUST2_PATH = "wxKefuCust/add2";
    public static final String RESOURCE_PUB_PATH = "bdfenqiSysResource/resourceDef/api/getResourcePub/v1";
    public static final String GET_KEFU_CUST_PATH = "wxKefuCust/getWxKefuCust";
    public static final String GET_KEFU_CUST_LIST_PATH = "wxKefuCust/getWxKefuCustList";
    public static final String KEFU_CUST_SEARCH_PATH = "wxKefuCust/getWxKefuCustListByKeywords";
    public static final String DO_RELAT_PATH = "wxKefuCust/doRelat";
    public static final String FORWARD_LIST_PATH = "chat/getForwardList";
    public static final String SEARCH_PATH = "chat/searchChatAndConversation";
    /**
     * As with the keys above, only the quoted string is matched, so the field name can change
     * freely but the text cannot.
     */
    public static final String LAST_REGION_VERSION_KEY_NAME = "LAST_REGION_VERSION_KEY";
    public static final String LAST_REGION_KEY_NAME = "LAST_REGION_KEY";
    public static final String LAST_NETWORK_ERROR_TIME_KEY = "last_show_network_error_message_time_key";
    public static final String PAGE_TAG_KEY_NAME = "PAGE_TAG_KEY";
    public static final String SHOW_TOP_RIGHT_BTN_KEY_NAME = "SHOW_TOP_RIGHT_BTN_KEY";
    /**
     * Durations in milliseconds: 1000 is one second and TIMEOUT_MILLIS, 2000, is two seconds.
     */
    public static final long ONE_SECOND_MILLIS = 1000L;
    public static final long TIMEOUT_MILLIS = 2000L;
    /**
     * It starts as the text of USER_KEY, "user key", and PrefsCache reads its current value on
     * every map call, so assigning a new value sends later calls to a different key; entries
     * written under the old value are not moved.
     */
    public static String USER_KEY_VALUE = AppConstants.USER_KEY;
    public static final String SET_ROBOT_STATUS_PATH = "chat/setRobotStatus";


}
