/*
 * Wraps the app's server API as a table of endpoint URLs built on one root address, with one
 * static method per call and a batch image uploader. Query-style calls append the access token and
 * other arguments to the URL and pass it to HttpConnection.rawGet. Form-style calls collect
 * name/value pairs and pass them to HttpConnection.post. Both return whatever HttpResult comes
 * back. startUploadImgs works apart from these: it posts each file as its own multipart request on
 * a shared OkHttp client and reports through UploadImgCallBack as the responses arrive. The only
 * static field that is reassigned is the upload URL, which the uploader rebuilds with the stored
 * token before each request.
 */
package com.soltario.club_19.network;

import android.text.TextUtils;

import com.soltario.club_19.helper.MySharePreferenceHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers use the class directly and never create an instance. Each
 * request method builds its URL or form in local variables, so concurrent calls share nothing
 * except the upload URL and the OkHttp client used by startUploadImgs.
 */
public class HttpService {

    /**
     * Read once, when the class is initialised, from the system property club19.api, with the
     * literal as the fallback. Every URL constant below is concatenated from this value at the
     * same moment, so setting the property after the class has loaded changes none of them.
     */
    public static final String ROOT_API 							= System.getProperty("club19.api", "http://203.0.113.10/api/v2/");

    public static final String URL_SESSION_lOGIN                   = ROOT_API + "session/login";
    /**
     * Left non-final because startUploadImgs reassigns it before each request. The value computed
     * here holds whatever token the preference helper returned when the class loaded. That may be
     * stale or absent if the user signs in later, which is why the uploader rebuilds it from the
     * current token.
     */
    public static String URL_SESSION_UPLOAD_IMG                    = ROOT_API + "upload?access_token=" + MySharePreferenceHelper.getAccessToken();
    public static final String URL_SESSION_FORGOTPWD               = ROOT_API + "session/forgotPwd";
    public static final String URL_SESSION_CAPTCHA                 = ROOT_API + "session/captcha";
    public static final String URL_SESSION_REGCAPTCHA              = ROOT_API + "session/regCaptcha";
    public static final String URL_SESSION_REG                     = ROOT_API + "session/reg";
    public static final String URL_SESSION_USER_CENTER             = ROOT_API + "profile";
    public static final String URL_SESSION_USER_CENTER_UPDATE      = ROOT_API + "profile/update";
    public static final String URL_SESSION_NAMECARD                = ROOT_API + "nameCard";
    public static final String URL_SESSION_NAMECARD_SAVE           = ROOT_API + "nameCard/save";
    public static final String URL_SESSION_RANK                    = ROOT_API + "rank";
    public static final String URL_SESSION_FAVOR                   = ROOT_API + "favor";
    public static final String URL_SESSION_FAVOR_DELETE            = ROOT_API + "favor/deleteBatch";
    public static final String URL_SESSION_MERCHANT                = ROOT_API + "merchant";
    public static final String URL_SESSION_MERCHANT_VIEW           = ROOT_API + "merchant/view";
    public static final String URL_SESSION_MERCHANT_FAVOR          = ROOT_API + "merchant/favor";

    /**
     * The garage, inquiry, sellInfo and sell groups follow one pattern. The bare path lists items,
     * view fetches one by id, create posts a form, and delete is called through rawGet with the id
     * in the query string.
     */
    public static final String URL_SESSION_GARAGE                  = ROOT_API + "garage";
    public static final String URL_SESSION_GARAGE_GALLERY          = ROOT_API + "garage/gallery";
    public static final String URL_SESSION_GARAGE_FAVOR            = ROOT_API + "garage/favor";
    public static final String URL_SESSION_GARAGE_AWESOME          = ROOT_API + "garage/awesome";
    public static final String URL_SESSION_GARAGE_VIEW             = ROOT_API + "garage/view";
    public static final String URL_SESSION_GARAGE_CREATE           = ROOT_API + "garage/create";
    public static final String URL_SESSION_GARAGE_DELETE           = ROOT_API + "garage/delete";

    public static final String URL_SESSION_INQUIRY                 = ROOT_API + "inquiry";
    public static final String URL_SESSION_INQUIRY_VIEW            = ROOT_API + "inquiry/view";
    public static final String URL_SESSION_INQUIRY_CREATE          = ROOT_API + "inquiry/create";
    public static final String URL_SESSION_INQUIRY_DELETE          = ROOT_API + "inquiry/delete";

    public static final String URL_SESSION_SELLINFO                = ROOT_API + "sellInfo";
    public static final String URL_SESSION_SELLINFO_VIEW           = ROOT_API + "sellInfo/view";
    public static final String URL_SESSION_SELLINFO_CREATE         = ROOT_API + "sellInfo/create";
    public static final String URL_SESSION_SELLINFO_DELETE         = ROOT_API + "sellInfo/delete";

    /**
     * The list and keyword-search methods both use this bare sell path with different query
     * parameters, so the server tells them apart only by which parameters arrive.
     */
    public static final String URL_SESSION_SELL                    = ROOT_API + "sell";
    public static final String URL_SESSION_SELL_FAVOR              = ROOT_API + "sell/favor";
    public static final String URL_SESSION_SELL_AWESOME            = ROOT_API + "sell/awesome";
    public static final String URL_SESSION_SELL_APPLY              = ROOT_API + "sell/apply";
    public static final String URL_SESSION_SELL_DELETE             = ROOT_API + "sell/delete";
    public static final String URL_SESSION_SELL_MY                 = ROOT_API + "sell/my";
    public static final String URL_SESSION_SELL_CREATE             = ROOT_API + "sell/create";
    public static final String URL_SESSION_SELL_VIEW               = ROOT_API + "sell/view";

    public static final String URL_SESSION_VIDEO                   = ROOT_API + "video";
    public static final String URL_SESSION_VIDEO_FAVOR             = ROOT_API + "video/favor";
    public static final String URL_SESSION_VIDEO_AWESOME            = ROOT_API + "video/awesome";

    public static final String URL_SESSION_EVENT                   = ROOT_API + "event";
    public static final String URL_SESSION_EVENT_FAVOR             = ROOT_API + "event/favor";
    public static final String URL_SESSION_EVENT_APPLY             = ROOT_API + "event/apply";
    public static final String URL_SESSION_EVENT_AWESOME           = ROOT_API + "event/awesome";
    public static final String URL_SESSION_EVENT_MY                = ROOT_API + "event/my";
    public static final String URL_SESSION_EVENT_VIEW              = ROOT_API + "event/view";

    public static final String URL_SESSION_NEWS                    = ROOT_API + "news";
    public static final String URL_SESSION_NEWS_DAILY              = ROOT_API + "news/daily";
    public static final String URL_SESSION_NEWS_MY               = ROOT_API + "news/my";
    public static final String URL_SESSION_NEWS_VIEW               = ROOT_API + "news/view";
    public static final String URL_SESSION_NEWS_CREATE               = ROOT_API + "news/create";
    public static final String URL_SESSION_NEWS_DELETE               = ROOT_API + "news/delete";
    public static final String URL_SESSION_NEWS_APPLY              = ROOT_API + "news/apply";
    public static final String URL_SESSION_NEWS_FAVOR              = ROOT_API + "news/favor";


    /**
     * These two point at the notification endpoints and are used by message_list and
     * message_details. The separately named message URLs further down are a different endpoint,
     * used by getMessageList, deleteMessage and clearMessage.
     */
    public static final String URL_SESSION_MESSAGE_LIST            = ROOT_API + "notification";
    public static final String URL_SESSION_MESSAGE_DETAILS         = ROOT_API + "notification/view";

    /*反馈*/
    public static final String URL_SESSION_FEEDBACK                = ROOT_API + "feedback";

    /*朋友圈--车圈*/
    public static final String URL_PUB_CAR_LIFE                    = ROOT_API + "moment/create";

    /**
     * Most of these are fetched with no access token at all. Badge and search are the only ones
     * whose methods append one.
     */
    public static final String URL_SESSION_SYSTEM_PROVINCE         = ROOT_API + "system/province";
    public static final String URL_SESSION_SYSTEM_SELLFILTER       = ROOT_API + "system/sellFilter";
    public static final String URL_SESSION_SYSTEM_BRAND            = ROOT_API + "system/brand";
    public static final String URL_SESSION_SYSTEM_COLOR            = ROOT_API + "system/color";
    public static final String URL_SESSION_SYSTEM_HOME             = ROOT_API + "system/home";
    public static final String URL_SESSION_SYSTEM_BADGE            = ROOT_API + "system/badge";
    public static final String URL_SESSION_SYSTEM_VERSION          = ROOT_API + "system/version";
    public static final String URL_SESSION_SYSTEM_SEARCH           = ROOT_API + "system/search";




    /*投票的详情*/
    public static final String URL_TOU_PIAO_DETAILS                = ROOT_API + "poll/view";
    /*投票的提交*/
    public static final String URL_TOU_JOIN                        = ROOT_API + "poll/vote";
    /*上传横幅图片*/
    public static final String URL_UPLOAD_BANNER                   = ROOT_API + "friend/banner";
    /*封禁某个人*/
    public static final String URL_PIN_BI                          = ROOT_API + "ban/create";
    /*启动接口*/
    public static final String URL_INIT                            = ROOT_API + "system/init";
    /*消息列表*/
    public static final String URL_MESSAGE_LIST                    = ROOT_API + "message";
    /*删除消息*/
    public static final String URL_MESSAGE_DELETE                  = ROOT_API + "message/delete";
    /*清空消息*/
    public static final String URL_MESSAGE_CLEAR                   = ROOT_API + "message/clear";
    /*用户标签列表*/
    public static final String URL_TAG_LIST                        = ROOT_API + "tag/my";
    /*添加用户标签*/
    public static final String URL_TAG_ADD                         = ROOT_API + "tag/add";
    /*删除用户标签*/
    public static final String URL_TAG_DELETE                      = ROOT_API + "tag/delete";
    /*搜索车辆热词*/
    public static final String URL_SEARCH_CAR_HOT                  = ROOT_API + "system/hotKeywords";
    /*搜索用户*/
    public static final String URL_SEARCH_USER                     = ROOT_API + "friend/search";
    /*删除朋友圈消息*/
    public static final String URL_QUAN_DELETE_MSG                 = ROOT_API + "moment/delete";
    /*好友操作*/
    public static final String URL_FRIEND_OPERATION                = ROOT_API + "friend/relation";
    /*好友列表*/
    public static final String URL_FRIEND                          = ROOT_API + "friend";
    /*好友的推荐*/
    public static final String URL_RCM_FRIEND                      = ROOT_API + "friend/recommend";
    /*合作的申请*/
    public static final String URL_HE_ZUO_APPLY                    = ROOT_API + "business/apply";
    /*我的合作*/
    public static final String URL_HE_ZUO_LIST                     = ROOT_API + "business";
    /*创建商机*/
    public static final String URL_PUB_SHANG_JI                    = ROOT_API + "business/create";
    /*商机收藏*/
    public static final String URL_SHANG_JI_COLLECT                = ROOT_API + "business/favor";
    /*获取商机的种类*/
    public static final String URL_SHANG_JI_KIND                  = ROOT_API + "system/business";
    /*商家专享*/
    public static final String URL_ZHUAN_XIANG                    = ROOT_API + "merchant";
    /*商家的收藏*/
    public static final String URL_BUSINESS_COLLECTION            = ROOT_API + "store/favor";
    /*文章的收藏*/
    public static final String URL_WHEN_ZHANG_COLLECT             = ROOT_API + "article/favor";


    /**
     * Sends the same three-field form as every favor and awesome call in this class: token, item
     * id and action. The action string is passed through unchanged, so its allowed values are
     * whatever the caller and server agree on.
     */
    public static HttpResult wenZhangCollection(String access_token,String id,String action){
        String url = URL_WHEN_ZHANG_COLLECT;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("action",action));

        return HttpConnection.post(url, nvps);
    }

    /**
     * Identical in shape to wenZhangCollection and differs only in the endpoint, which is the
     * store favor path rather than merchant/favor used by merchant_favor.
     */
    public static HttpResult businessCollection(String access_token,String id,String action){

        String url = URL_BUSINESS_COLLECTION;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("action",action));

        return HttpConnection.post(url, nvps);
    }


    /**
     * Posts only the mobile number and password, with no access_token field. It is one of the few
     * form calls here that work without a token.
     */
    public static HttpResult login(String mobile, String password) {
        String url = URL_SESSION_lOGIN;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("mobile", mobile));
        nvps.add(new BasicNameValuePair("password", password));

        return HttpConnection.post(url, nvps);
    }

    /**
     * Sends mobile, verification code and new password together in one form. The code is the value
     * the caller obtained separately. captcha and regCaptcha below are the calls that post just a
     * mobile number to the two code endpoints.
     */
    public static HttpResult forgotPwd(String mobile, String captcha, String password) {

        String url = URL_SESSION_FORGOTPWD;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("mobile", mobile));
        nvps.add(new BasicNameValuePair("captcha", captcha));
        nvps.add(new BasicNameValuePair("password", password));

        return HttpConnection.post(url, nvps);
    }

    public static HttpResult captcha(String mobile) {

        String url = URL_SESSION_CAPTCHA;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("mobile", mobile));

        return HttpConnection.post(url, nvps);
    }

    public static HttpResult regCaptcha(String mobile) {

        String url = URL_SESSION_REGCAPTCHA;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("mobile", mobile));

        return HttpConnection.post(url, nvps);
    }

    /**
     * All four fields are always added, so a null or empty invite_code is still sent as a field
     * rather than left out.
     */
    public static HttpResult reg(String mobile, String invite_code, String captcha, String password) {

        String url = URL_SESSION_REG;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("mobile", mobile));
        nvps.add(new BasicNameValuePair("invite_code", invite_code));
        nvps.add(new BasicNameValuePair("captcha", captcha));
        nvps.add(new BasicNameValuePair("password", password));

        return HttpConnection.post(url, nvps);
    }

    public static HttpResult user_center(String access_token) {

        // The token is concatenated straight into the query string. As with every rawGet call
        // here, a null argument becomes the literal text null through Java string concatenation.
        String url = URL_SESSION_USER_CENTER + "?access_token=" + access_token;

        return HttpConnection.rawGet(url);
    }

    /**
     * Builds a partial-update form. Only access_token and credentials are always present. Every
     * other field is added only when the caller passes a non-empty value. For example, passing
     * nick_name "A", credentials null and everything else empty sends exactly three fields:
     * access_token, nick_name and credentials.
     */
    public static HttpResult user_center_update(String access_token, String avatar, String gender, String real_name, String nick_name,
                                                String id_card_num, String birthday, String province_id, String city_id,
                                                String apply_rank, String vehicles, String bio, String credentials) {

        String url = URL_SESSION_USER_CENTER_UPDATE;
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token", access_token));
        // TextUtils.isEmpty is true for both null and the empty string, so either one leaves the
        // field out of the form. The same rule applies to each field checked below.
        if(!TextUtils.isEmpty(gender)){
            nvps.add(new BasicNameValuePair("gender", gender));
        }
        if(!TextUtils.isEmpty(real_name)){
            nvps.add(new BasicNameValuePair("real_name", real_name));
        }
        if(!TextUtils.isEmpty(nick_name)){
            nvps.add(new BasicNameValuePair("nick_name", nick_name));
        }
        if(!TextUtils.isEmpty(birthday)){
            nvps.add(new BasicNameValuePair("birthday", birthday));
        }
        if(!TextUtils.isEmpty(id_card_num)){
            nvps.add(new BasicNameValuePair("id_card_num", id_card_num));
        }
        if(!TextUtils.isEmpty(province_id)){
            nvps.add(new BasicNameValuePair("province_id", province_id));
        }
        if(!TextUtils.isEmpty(city_id)){
            nvps.add(new BasicNameValuePair("city_id", city_id));
        }
        if(!TextUtils.isEmpty(apply_rank)){
            nvps.add(new BasicNameValuePair("apply_rank", apply_rank));
        }
        if(!TextUtils.isEmpty(vehicles)){
            nvps.add(new BasicNameValuePair("vehicles", vehicles));
        }
        if(!TextUtils.isEmpty(avatar)){
            nvps.add(new BasicNameValuePair("avatar", avatar));
        }
        if(!TextUtils.isEmpty(bio)){
            nvps.add(new BasicNameValuePair("bio", bio));
        }
        // Added without a check, unlike the fields above, so credentials reaches the form even
        // when it is null or empty.
        nvps.add(new BasicNameValuePair("credentials", credentials));
        return HttpConnection.post(url, nvps);
    }

    /**
     * Uses the same merchant path as merchant() below, since the two constants hold the same
     * string. It sends no token, and it sends a cid filter where merchant() sends a page number.
     */
    public static HttpResult getZhuanXiang(String search ,String cid) {

        String url = URL_ZHUAN_XIANG+ "?search=" +search+"&cid="+cid;

        return HttpConnection.rawGet(url);
    }

    public static HttpResult getHeZuoList(String access_token) {

        // Fixes page_size at 60 and sends no page number, so a caller cannot ask for a later page
        // through this method.
        String url = URL_HE_ZUO_LIST + "?access_token=" + access_token +"&page_size=60" ;

        return HttpConnection.rawGet(url);
    }

    /**
     * Takes no arguments and no token, so the category list comes from the bare URL.
     */
    public static HttpResult getShangJiKind() {

        String url = URL_SHANG_JI_KIND ;

        return HttpConnection.rawGet(url);
    }

    /**
     * The third favor-style form in this class. Only the endpoint differs from the article and
     * store versions above.
     */
    public static HttpResult shangJiCollect(String access_token, String id, String action) {

        String url = URL_SHANG_JI_COLLECT;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("action",action));

        return HttpConnection.post(url, nvps);

    }

    /**
     * All eleven fields are always sent in the order shown, including empty ones. Images travels
     * as a single string value, so any list of images must already be joined by the caller.
     */
    public static HttpResult pubShangJi(String access_token, String title, String category_id, String industry_id,
                                        String description, String detail, String name, String tel, String province_id,
                                        String city_id, String images) {

        String url = URL_PUB_SHANG_JI ;
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("title",title));
        nvps.add(new BasicNameValuePair("category_id",category_id));
        nvps.add(new BasicNameValuePair("industry_id",industry_id));
        nvps.add(new BasicNameValuePair("description",description));
        nvps.add(new BasicNameValuePair("detail",detail));
        nvps.add(new BasicNameValuePair("name",name));
        nvps.add(new BasicNameValuePair("tel",tel));
        nvps.add(new BasicNameValuePair("province_id",province_id));
        nvps.add(new BasicNameValuePair("city_id",city_id));
        nvps.add(new BasicNameValuePair("images",images));
        return HttpConnection.post(url, nvps);

    }

    /**
     * Every field is sent whether or not it is empty, so leaving out remark still produces an
     * empty or null remark field.
     */
    public static HttpResult businessApply(String access_token, String id, String name, String tel,
                                           String company, String remark) {

        String url = URL_HE_ZUO_APPLY;
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("name",name));
        nvps.add(new BasicNameValuePair("tel",tel));
        nvps.add(new BasicNameValuePair("company",company));
        nvps.add(new BasicNameValuePair("remark",remark));

        return HttpConnection.post(url, nvps);

    }

    public static HttpResult getRcmFriendList(String access_token) {

        String url = URL_RCM_FRIEND + "?access_token=" + access_token;


        return HttpConnection.rawGet(url);
    }

    /**
     * Asks for up to 1000 entries in one request with no page number. The user_id and type values
     * are passed through as given to choose whose list and which kind.
     */
    public static HttpResult getFriendBaseList(String  accessToken, String user_id, String type) {

        String url = URL_FRIEND + "?access_token=" + accessToken + "&user_id=" + user_id + "&type=" + type + "&page_size=1000";

        return HttpConnection.rawGet(url);
    }

    /**
     * A single endpoint for relationship changes. Which change happens is decided entirely by the
     * action string passed in.
     */
    public static HttpResult friendOperation(String access_token, String user_id, String action) {

        String url = URL_FRIEND_OPERATION;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("user_id",user_id));
        nvps.add(new BasicNameValuePair("action",action));

        return HttpConnection.post(url, nvps);
    }

    /**
     * The query parameter here is named keyword, while sell_car uses keywords. Callers must not
     * swap the two.
     */
    public static HttpResult searchUser(String access_token, String key) {
        String url = URL_SEARCH_USER + "?access_token=" + access_token + "&keyword=" + key;

        return HttpConnection.rawGet(url);
    }

    public static HttpResult searchHotCar() {
        String url = URL_SEARCH_CAR_HOT ;

        return HttpConnection.rawGet(url);
    }

    public static HttpResult getUserTagList(String access_token) {

        String url = URL_TAG_LIST + "?access_token=" + access_token;

        return HttpConnection.rawGet(url);
    }

    /**
     * The tag text travels in a form field called name. deleteUserTag, by contrast, identifies a
     * tag by its tag_id in the query string.
     */
    public static HttpResult addUserTag(String access_token, String tagName) {

        String url = URL_TAG_ADD;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("name",tagName));

        return HttpConnection.post(url, nvps);
    }

    /**
     * Deletion goes through rawGet with the token and tag id in the URL rather than through a
     * posted form. The message, news, sell, sellInfo, inquiry, garage, moment and favor deletes
     * below do the same.
     */
    public static HttpResult deleteUserTag(String access_token, String tagId) {

        String url = URL_TAG_DELETE + "?access_token=" + access_token+ "&tag_id=" + tagId;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult getMessageList(String access_token) {

        String url = URL_MESSAGE_LIST + "?access_token=" + access_token;

        return HttpConnection.rawGet(url);
    }

    /**
     * Deletes by the other user's id, not by a message id, so the whole exchange with that user is
     * the target named in the request.
     */
    public static HttpResult deleteMessage(String access_token, String userId) {

        String url = URL_MESSAGE_DELETE + "?access_token=" + access_token + "&user_id=" + userId;

        return HttpConnection.rawGet(url);
    }

    public static HttpResult clearMessage(String access_token) {

        String url = URL_MESSAGE_CLEAR + "?access_token=" + access_token;

        return HttpConnection.rawGet(url);

    }

    /**
     * Sends no token and no parameters.
     */
    public static HttpResult getInit() {

        String url = URL_INIT;

        return HttpConnection.rawGet(url);

    }

    /**
     * The only method here with an int argument. Concatenation writes it as decimal text, so id 42
     * yields the query access_token=<token>&id=42. joinTou takes the same id as a String.
     */
    public static HttpResult getTouDetails(String access_token, int id) {

        String url = URL_TOU_PIAO_DETAILS + "?access_token=" + access_token +"&id=" + id;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult deleteQuanMsg(String access_token, String id) {

        String url = URL_QUAN_DELETE_MSG + "?access_token=" + access_token +"&id=" + id;

        return HttpConnection.rawGet(url);
    }

    /**
     * Posts to the ban/create endpoint. The type string tells the server what kind of object
     * object_id refers to.
     */
    public static HttpResult pinBi(String access_token, String object_id, String type) {

        String url = URL_PIN_BI ;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token", access_token));
        nvps.add(new BasicNameValuePair("object_id", object_id));
        nvps.add(new BasicNameValuePair("type", type));
        return HttpConnection.post(url, nvps);
    }

    /**
     * The banner is sent as a plain string form value, not as file content. Actual image bytes
     * travel only through startUploadImgs.
     */
    public static HttpResult uploadBanner(String access_token, String banner) {

        String url = URL_UPLOAD_BANNER ;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token", access_token));
        nvps.add(new BasicNameValuePair("banner", banner));
        return HttpConnection.post(url, nvps);
    }

    /**
     * Sends the chosen option and the share value as given. Both are strings, so the caller
     * formats any number or flag itself.
     */
    public static HttpResult joinTou(String access_token, String id, String option, String share) {

        String url = URL_TOU_JOIN ;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token", access_token));
        nvps.add(new BasicNameValuePair("id", id));
        nvps.add(new BasicNameValuePair("option", option));
        nvps.add(new BasicNameValuePair("share", share));
        return HttpConnection.post(url, nvps);
    }

    /**
     * Latitude and longitude go as strings exactly as passed, and all seven fields are always
     * included, so an empty location or coordinate is still sent.
     */
    public static HttpResult pubCarLife(String access_token, String content, String images, String scope,
                                        String location, String lat, String lng) {

        String url = URL_PUB_CAR_LIFE ;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token", access_token));
        nvps.add(new BasicNameValuePair("content", content));
        nvps.add(new BasicNameValuePair("images", images));
        nvps.add(new BasicNameValuePair("scope", scope));
        nvps.add(new BasicNameValuePair("location", location));
        nvps.add(new BasicNameValuePair("lat", lat));
        nvps.add(new BasicNameValuePair("lng", lng));
        return HttpConnection.post(url, nvps);

    }

    /**
     * Pages through notifications twenty at a time. The caller supplies the page number as text.
     */
    public static HttpResult message_list(String access_token, String page) {

        String url = URL_SESSION_MESSAGE_LIST + "?access_token=" + access_token + "&page=" + page + "&page_size=20";

        return HttpConnection.rawGet(url);

    }

    public static HttpResult message_details(String access_token, String id) {

        String url = URL_SESSION_MESSAGE_DETAILS + "?access_token=" + access_token + "&id=" + id;

        return HttpConnection.rawGet(url);

    }

    /**
     * Sends only the content field, with no access token, so feedback is not tied to a signed-in
     * user by this request.
     */
    public static HttpResult feedBack(String content) {

        String url = URL_SESSION_FEEDBACK;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("content",content));

        return HttpConnection.post(url, nvps);

    }

    /**
     * These system lookups share one shape: a fixed URL with no query, fetched through rawGet.
     */
    public static HttpResult province_info() {

        String url = URL_SESSION_SYSTEM_PROVINCE ;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult sellFilter() {

        String url = URL_SESSION_SYSTEM_SELLFILTER ;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult system_brand() {

        String url = URL_SESSION_SYSTEM_BRAND ;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult system_color() {

        String url = URL_SESSION_SYSTEM_COLOR ;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult system_home() {

        String url = URL_SESSION_SYSTEM_HOME ;

        return HttpConnection.rawGet(url);

    }

    /**
     * One of the two system calls that carries the token, so the result can depend on the
     * signed-in user.
     */
    public static HttpResult system_badge(String access_token) {

        String url = URL_SESSION_SYSTEM_BADGE + "?access_token=" + access_token;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult system_version() {

        String url = URL_SESSION_SYSTEM_VERSION ;

        return HttpConnection.rawGet(url);

    }

    /**
     * The search text is appended as given after search=.
     */
    public static HttpResult system_search(String access_token, String search) {

        String url = URL_SESSION_SYSTEM_SEARCH + "?access_token=" + access_token + "&search=" + search;

        return HttpConnection.rawGet(url);

    }

    /**
     * All five values are appended even when empty. For example, arguments "t", "1", "", "", "2"
     * give news?access_token=t&is_system=1&today=&search=&page=2, so empty filters reach the
     * server as empty parameters rather than being dropped.
     */
    public static HttpResult news(String access_token, String is_system, String today, String search, String page) {

        String url = URL_SESSION_NEWS + "?access_token=" + access_token + "&is_system=" + is_system + "&today=" + today + "&search=" + search + "&page=" + page;

        return HttpConnection.rawGet(url);

    }

    /**
     * Fixed page size of 20, with the page number supplied by the caller.
     */
    public static HttpResult news_daily(String access_token, String page) {

        String url = URL_SESSION_NEWS_DAILY + "?access_token=" + access_token + "&page=" + page + "&page_size=20";

        return HttpConnection.rawGet(url);

    }

    public static HttpResult news_my(String access_token, String type) {

        String url = URL_SESSION_NEWS_MY + "?access_token=" + access_token + "&type=" + type;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult news_view(String access_token, String id) {

        String url = URL_SESSION_NEWS_VIEW + "?access_token=" + access_token + "&id=" + id;

        return HttpConnection.rawGet(url);

    }

    /**
     * The id field is included only when non-empty. Calling with an empty or null id sends the
     * form without any id, while the other six fields are always sent.
     */
    public static HttpResult news_create(String access_token, String id, String title, String sub_title, String start, String end, String thumb, String content) {

        String url = URL_SESSION_NEWS_CREATE;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        if (!TextUtils.isEmpty(id)) {
            nvps.add(new BasicNameValuePair("id", id));
        }
        nvps.add(new BasicNameValuePair("title", title));
        nvps.add(new BasicNameValuePair("sub_title", sub_title));
        nvps.add(new BasicNameValuePair("start", start));
        nvps.add(new BasicNameValuePair("end", end));
        nvps.add(new BasicNameValuePair("thumb", thumb));
        nvps.add(new BasicNameValuePair("content", content));

        return HttpConnection.post(url, nvps);

    }

    public static HttpResult news_delete(String access_token, String id) {

        String url = URL_SESSION_NEWS_DELETE + "?access_token=" + access_token + "&id=" + id;

        return HttpConnection.rawGet(url);

    }

    /**
     * Same four-field form as sell_apply, aimed at the news apply endpoint.
     */
    public static HttpResult news_apply(String access_token, String id, String name, String tel) {

        String url = URL_SESSION_NEWS_APPLY;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("name",name));
        nvps.add(new BasicNameValuePair("tel",tel));

        return HttpConnection.post(url, nvps);

    }

    public static HttpResult news_favor(String access_token, String id, String action) {

        String url = URL_SESSION_NEWS_FAVOR;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("action",action));

        return HttpConnection.post(url, nvps);

    }


    /**
     * Same shape as news() but filters by type where news() uses is_system. Empty arguments still
     * appear as empty parameters.
     */
    public static HttpResult event(String access_token, String type, String today, String search, String page) {

        String url = URL_SESSION_EVENT + "?access_token=" + access_token + "&type=" + type + "&today=" + today + "&search=" + search + "&page=" + page;

        return HttpConnection.rawGet(url);

    }

    /**
     * Sends the page number but no page size, so the server's own default page size applies.
     */
    public static HttpResult event_my(String access_token, String page) {

        String url = URL_SESSION_EVENT_MY + "?access_token=" + access_token + "&page=" + page;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult event_view(String access_token, String id) {

        String url = URL_SESSION_EVENT_VIEW + "?access_token=" + access_token + "&id=" + id;

        return HttpConnection.rawGet(url);

    }

    /**
     * The event favor and awesome forms are identical apart from the endpoint, and both carry
     * token, id and action.
     */
    public static HttpResult event_favor(String access_token, String id, String action) {

        String url = URL_SESSION_EVENT_FAVOR;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("action",action));

        return HttpConnection.post(url, nvps);

    }

    public static HttpResult event_awesome(String access_token, String id, String action) {

        String url = URL_SESSION_EVENT_AWESOME;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("action",action));

        return HttpConnection.post(url, nvps);

    }

    /**
     * Like the news and sell apply calls, with an extra remark field that is always sent.
     */
    public static HttpResult event_apply(String access_token, String id, String name, String tel, String remark) {

        String url = URL_SESSION_EVENT_APPLY;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("name",name));
        nvps.add(new BasicNameValuePair("tel",tel));
        nvps.add(new BasicNameValuePair("remark",remark));

        return HttpConnection.post(url, nvps);

    }

    /**
     * Search and page are both appended even when empty.
     */
    public static HttpResult video(String access_token, String search, String page) {

        String url = URL_SESSION_VIDEO + "?access_token=" + access_token + "&search=" + search + "&page=" + page;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult video_favor(String access_token, String id, String action) {

        String url = URL_SESSION_VIDEO_FAVOR;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("action",action));

        return HttpConnection.post(url, nvps);

    }

    public static HttpResult video_awesome(String access_token, String id, String action) {

        String url = URL_SESSION_VIDEO_AWESOME;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("action",action));

        return HttpConnection.post(url, nvps);

    }

    /**
     * The caller's stats argument is sent as process_status. For example, stats "1" with page "2"
     * puts page=2&process_status=1 at the end of the query. Every filter is appended even when
     * empty.
     */
    public static HttpResult sell(String access_token, String type, String today, String brand_id, String model_id, String color_id, String price, String page, String stats) {

        String url = URL_SESSION_SELL + "?access_token=" + access_token + "&type=" + type
                + "&today=" + today + "&brand_id=" + brand_id + "&model_id=" + model_id + "&color_id=" + color_id
                + "&price=" + price + "&page=" + page + "&process_status=" + stats;

        return HttpConnection.rawGet(url);

    }

    /**
     * Hits the same sell list path as sell() but with only a keywords parameter, so none of the
     * sell() filters are sent.
     */
    public static HttpResult sell_car(String access_token, String key) {

        String url = URL_SESSION_SELL + "?access_token=" + access_token + "&keywords=" + key;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult sell_my(String access_token, String type) {

        String url = URL_SESSION_SELL_MY + "?access_token=" + access_token + "&type=" + type;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult sell_view(String access_token, String id) {

        String url = URL_SESSION_SELL_VIEW + "?access_token=" + access_token + "&id=" + id;

        return HttpConnection.rawGet(url);

    }

    /**
     * The id is optional, as in news_create, while the other thirteen fields are always sent. The
     * brand and color arguments travel as brand_id and color_id, but model keeps its own name, so
     * model is sent as given rather than as an id field.
     */
    public static HttpResult sell_create(String access_token, String id, String brand, String model, String color, String registration_date, String vin_num, String province_id, String city_id, String price, String odometer, String deal_times, String images, String content) {

        String url = URL_SESSION_SELL_CREATE;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        if (!TextUtils.isEmpty(id)) {
            nvps.add(new BasicNameValuePair("id", id));
        }
        nvps.add(new BasicNameValuePair("brand_id", brand));
        nvps.add(new BasicNameValuePair("model", model));
        nvps.add(new BasicNameValuePair("color_id", color));
        nvps.add(new BasicNameValuePair("registration_date", registration_date));
        nvps.add(new BasicNameValuePair("vin_num", vin_num));
        nvps.add(new BasicNameValuePair("province_id", province_id));
        nvps.add(new BasicNameValuePair("city_id", city_id));
        nvps.add(new BasicNameValuePair("price", price));
        nvps.add(new BasicNameValuePair("odometer", odometer));
        nvps.add(new BasicNameValuePair("deal_times", deal_times));
        nvps.add(new BasicNameValuePair("images", images));
        nvps.add(new BasicNameValuePair("content", content));

        return HttpConnection.post(url, nvps);

    }

    public static HttpResult sell_favor(String access_token, String id, String action) {

        String url = URL_SESSION_SELL_FAVOR;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("action",action));

        return HttpConnection.post(url, nvps);

    }

    public static HttpResult sell_awesome(String access_token, String id, String action) {

        String url = URL_SESSION_SELL_AWESOME;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("action",action));

        return HttpConnection.post(url, nvps);

    }

    public static HttpResult sell_apply(String access_token, String id, String name, String tel) {

        String url = URL_SESSION_SELL_APPLY;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("name",name));
        nvps.add(new BasicNameValuePair("tel",tel));

        return HttpConnection.post(url, nvps);

    }

    /**
     * Delete by id through rawGet, with the token in the query string.
     */
    public static HttpResult sell_delete(String access_token, String id) {

        String url = URL_SESSION_SELL_DELETE + "?access_token=" + access_token + "&id=" + id;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult sellInfo(String access_token) {

        String url = URL_SESSION_SELLINFO + "?access_token=" + access_token;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult sellInfo_view(String access_token, String id) {

        String url = URL_SESSION_SELLINFO_VIEW + "?access_token=" + access_token + "&id=" + id;

        return HttpConnection.rawGet(url);

    }

    /**
     * Two arguments are renamed on the way out: phone is sent as contact_tel and minPrice as
     * bottom_price. The other fields keep their parameter names.
     */
    public static HttpResult sellInfo_create(String access_token, String brand, String price, String company, String phone, String minPrice) {

        String url = URL_SESSION_SELLINFO_CREATE;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("brand",brand));
        nvps.add(new BasicNameValuePair("price",price));
        nvps.add(new BasicNameValuePair("company",company));
        nvps.add(new BasicNameValuePair("contact_tel",phone));
        nvps.add(new BasicNameValuePair("bottom_price",minPrice));

        return HttpConnection.post(url, nvps);

    }

    public static HttpResult sellInfo_delete(String access_token, String id) {

        String url = URL_SESSION_SELLINFO_DELETE + "?access_token=" + access_token + "&id=" + id;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult inquiry(String access_token) {

        String url = URL_SESSION_INQUIRY + "?access_token=" + access_token;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult inquiry_view(String access_token, String id) {

        String url = URL_SESSION_INQUIRY_VIEW + "?access_token=" + access_token + "&id=" + id;

        return HttpConnection.rawGet(url);

    }

    /**
     * Unlike sell_create and garage_create, brand, model and color are sent under those plain
     * names rather than as brand_id or color_id.
     */
    public static HttpResult inquiry_create(String access_token, String brand, String model, String color, String price, String condition, String content) {

        String url = URL_SESSION_INQUIRY_CREATE;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("brand",brand));
        nvps.add(new BasicNameValuePair("model",model));
        nvps.add(new BasicNameValuePair("color",color));
        nvps.add(new BasicNameValuePair("price",price));
        nvps.add(new BasicNameValuePair("condition",condition));
        nvps.add(new BasicNameValuePair("content",content));

        return HttpConnection.post(url, nvps);
    }

    public static HttpResult inquiry_delete(String access_token, String id) {

        String url = URL_SESSION_INQUIRY_DELETE + "?access_token=" + access_token + "&id=" + id;

        return HttpConnection.rawGet(url);

    }

    /**
     * The user_id selects whose garage is listed. It is appended as given, so a null becomes the
     * text null.
     */
    public static HttpResult garage(String access_token, String user_id) {

        String url = URL_SESSION_GARAGE + "?access_token=" + access_token + "&user_id=" + user_id;

        return HttpConnection.rawGet(url);

    }

    /**
     * Needs no token or arguments.
     */
    public static HttpResult garage_gallery() {

        String url = URL_SESSION_GARAGE_GALLERY;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult garage_view(String access_token, String id) {

        String url = URL_SESSION_GARAGE_VIEW + "?access_token=" + access_token + "&id=" + id;

        return HttpConnection.rawGet(url);

    }

    /**
     * Unlike sell_create and news_create, the id field is always sent here, even when null or
     * empty. brand and color become brand_id and color_id, and img_cursor is passed through as
     * given.
     */
    public static HttpResult garage_create(String access_token, String id, String brand, String model, String color, String images, String img_cursor, String content) {

        String url = URL_SESSION_GARAGE_CREATE;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("brand_id",brand));
        nvps.add(new BasicNameValuePair("model",model));
        nvps.add(new BasicNameValuePair("color_id",color));
        nvps.add(new BasicNameValuePair("images",images));
        nvps.add(new BasicNameValuePair("img_cursor",img_cursor));
        nvps.add(new BasicNameValuePair("content",content));

        return HttpConnection.post(url, nvps);
    }

    public static HttpResult garage_delete(String access_token, String id) {

        String url = URL_SESSION_GARAGE_DELETE + "?access_token=" + access_token + "&id=" + id;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult garage_favor(String access_token, String id, String action) {

        String url = URL_SESSION_GARAGE_FAVOR;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("action",action));

        return HttpConnection.post(url, nvps);

    }

    public static HttpResult garage_awesome(String access_token, String id, String action) {

        String url = URL_SESSION_GARAGE_AWESOME;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("action",action));

        return HttpConnection.post(url, nvps);

    }

    /**
     * Fetches the card for the given user_id. nameCard_save below writes the signed-in user's
     * card, identified only by the token.
     */
    public static HttpResult nameCard(String access_token, String user_id) {

        String url = URL_SESSION_NAMECARD + "?access_token=" + access_token + "&user_id=" + user_id;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult nameCard_save(String access_token, String company_name, String position, String business, String about_me) {

        String url = URL_SESSION_NAMECARD_SAVE;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("company_name",company_name));
        nvps.add(new BasicNameValuePair("position",position));
        nvps.add(new BasicNameValuePair("business",business));
        nvps.add(new BasicNameValuePair("about_me",about_me));

        return HttpConnection.post(url, nvps);

    }

    /**
     * Requests page_size 10000 in one call with no page number, so the whole ranking comes back in
     * one response as far as the server allows.
     */
    public static HttpResult rank(String access_token, String typeStr) {

        String url = URL_SESSION_RANK + "?access_token=" + access_token + "&type=" + typeStr + "&page_size=10000";

        return HttpConnection.rawGet(url);

    }

    /**
     * The page parameter is appended only when non-empty. favor("t", "2", "") produces
     * favor?access_token=t&type=2, while page "3" adds &page=3.
     */
    public static HttpResult favor(String access_token, String type, String page) {

        String url = URL_SESSION_FAVOR + "?access_token=" + access_token + "&type=" + type;
        if (!TextUtils.isEmpty(page)) {
            url += "&page=" + page;
        }

        return HttpConnection.rawGet(url);

    }

    /**
     * favor_ids is a single string, so several ids must already be joined by the caller in
     * whatever form the server expects.
     */
    public static HttpResult favor_delete(String access_token, String favor_ids) {

        String url = URL_SESSION_FAVOR_DELETE + "?access_token=" + access_token + "&favor_ids=" + favor_ids;

        return HttpConnection.rawGet(url);

    }

    /**
     * Sends no access token, so the listing does not depend on who is signed in.
     */
    public static HttpResult merchant(String search, String page) {

        String url = URL_SESSION_MERCHANT + "?search=" + search + "&page=" + page;

        return HttpConnection.rawGet(url);

    }

    public static HttpResult merchant_details(String access_token, String id) {

        String url = URL_SESSION_MERCHANT_VIEW + "?access_token=" + access_token + "&id=" + id;

        return HttpConnection.rawGet(url);

    }

    /**
     * The merchant version of the token, id and action favor form.
     */
    public static HttpResult merchant_favor(String access_token, String id, String action) {

        String url = URL_SESSION_MERCHANT_FAVOR;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token",access_token));
        nvps.add(new BasicNameValuePair("id",id));
        nvps.add(new BasicNameValuePair("action",action));

        return HttpConnection.post(url, nvps);

    }

    /**
     * Receives the per-file outcome of startUploadImgs. success gets the data object of each
     * upload that reports error_code 0. error fires once for each failed request or rejected or
     * unparseable response. complete fires after the last of them. Apart from the empty-list case,
     * these run on OkHttp's callback threads while holding the lock on the path list, so they must
     * not block on that list or touch views directly.
     */
    public interface UploadImgCallBack {
        void success(JSONObject data);

        void error();

        void complete();
    }

    /**
     * One client shared by every upload, so all batches use the same connection pool and
     * dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Every uploaded file is labelled image/png, whatever its real format.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * 上传多张图片
     *
     * @param filepaths 图片文件路径列表
     */
    public static void startUploadImgs(final ArrayList<String> filepaths, final UploadImgCallBack cb) {
        // A one-element array lets the anonymous callbacks change the count, since they can
        // capture only effectively final locals. All requests of this batch share this single
        // counter.
        final int[] batchCount = {0};
        // Nothing to upload: no response will come to finish the batch, so it is complete now.
        if (filepaths.isEmpty() && cb != null) {
            cb.complete();
        }
        // Requests are enqueued without waiting, so this loop finishes before any response
        // arrives.
        for (int i = 0; i < filepaths.size(); i++) {
            // FORM makes the body multipart/form-data, which carries the file part and the token
            // part together.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // 加入文件
            File f = new File(filepaths.get(i));
            if (f != null) {
                // The part is named file, and its filename is the last segment of the path.
                // RequestBody.create only records the file, and its bytes are read when OkHttp
                // writes the request.
                builder.addFormDataPart("file", f.getName(),
                        RequestBody.create(MEDIA_TYPE_PNG, f));
            }
            // 加入access_token参数
            builder.addFormDataPart("access_token", MySharePreferenceHelper.getAccessToken());

            MultipartBody requestBody = builder.build();
            // Rebuilt on each pass so the URL carries the token stored at this moment rather than
            // the one captured when the class loaded. The same token is also sent as a form field
            // above.
            URL_SESSION_UPLOAD_IMG = ROOT_API + "upload?access_token=" + MySharePreferenceHelper.getAccessToken();
            Request request = new Request.Builder()
                    .url(URL_SESSION_UPLOAD_IMG)
                    .post(requestBody)
                    .build();

            // A new Call is made for each request. enqueue hands it to the client's dispatcher and
            // returns immediately.
            Call call = client.newCall(request);
            // The responses arrive on okhttp's threads at once: each one is counted and handed on
            // under one lock, so complete() comes after every success and no result is lost.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Locks on the path list itself, the one object every callback in this batch
                    // shares, so the increment, the callback and the completion check run as one
                    // step.
                    synchronized (filepaths) {
                        batchCount[0]++;
                        if (cb != null) {
                            cb.error();
                        }
                        // Counting happens before this check on both paths, so complete fires on
                        // whichever response arrives last. With three paths where the second
                        // fails, the counts run 1, 2 and 3, and complete follows the third arrival
                        // whatever its outcome.
                        if (batchCount[0] == filepaths.size() && cb != null) {
                            cb.complete();
                        }
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Reads the whole body into a string before taking the lock, so a slow
                    // download does not hold up other callbacks. The call throws if the body
                    // cannot be read.
                    String rs = response.body().string();
                    synchronized (filepaths) {
                        batchCount[0]++;
                        try {
                            // A body that is not a JSON object throws JSONException here and drops
                            // to the error path below.
                            JSONObject robj = new JSONObject(rs);
                            // getInt throws JSONException when error_code is missing or not
                            // numeric. That case is handled like a non-zero code: it ends in
                            // error.
                            if (robj.getInt("error_code") == 0) {
                                // getJSONObject throws when data is missing or is not an object,
                                // which sends the response to the error path instead of success.
                                JSONObject data = robj.getJSONObject("data");
                                if(cb != null && data != null){
                                    cb.success(data);
                                }
                                if (batchCount[0] == filepaths.size() && cb != null) {
                                    cb.complete();
                                }
                                // Returning here keeps the error block below from also running, so
                                // each response produces either success or error, never both.
                                return;
                            }
                        } catch (JSONException e) {
                            // Parse failures are only logged, and control continues to the shared
                            // error handling below.
                            e.printStackTrace();
                        }
                        // Reached for a non-zero error_code and for any parse failure, so the
                        // caller gets one error per such response.
                        if (cb != null) {
                            cb.error();
                        }
                        if (batchCount[0] == filepaths.size() && cb != null) {
                            cb.complete();
                        }
                    }
                }
            });
        }
    }

}
