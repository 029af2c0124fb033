/*
 * Retrofit declaration of the app's HTTP calls. 23 of its 26 methods POST a WrapperRspEntity
 * envelope to the same relative path Main. For those, the server operation is picked by the cod
 * and name the caller put in the envelope, not by the URL, and the methods differ only in the
 * payload type Gson parses from the reply. The other three use their own paths and reply types.
 */
package com.evretor.luoluo.network;

import com.evretor.luoluo.model.ArticleBean;
import com.evretor.luoluo.model.ArticleDetailBean;
import com.evretor.luoluo.model.ArticleTypeBean;
import com.evretor.luoluo.model.BabyInfoBean;
import com.evretor.luoluo.model.BannerBean;
import com.evretor.luoluo.model.BaseObjectBean;
import com.evretor.luoluo.model.ChatBean;
import com.evretor.luoluo.model.ConsultBean;
import com.evretor.luoluo.model.DiagnosisBean;
import com.evretor.luoluo.model.FireBean;
import com.evretor.luoluo.model.IllnessBean;
import com.evretor.luoluo.model.InquiryBean;
import com.evretor.luoluo.model.LoginBean;
import com.evretor.luoluo.model.PathologyBean;
import com.evretor.luoluo.model.PhysiqueBean;
import com.evretor.luoluo.model.PhysiqueSearch1Bean;
import com.evretor.luoluo.model.QiniuBean;
import com.evretor.luoluo.model.QuestionDetailBean;
import com.evretor.luoluo.model.ReportListBean;
import com.evretor.luoluo.model.StaffBean;
import com.evretor.luoluo.model.StatisticsAgeBean;
import com.evretor.luoluo.model.StatisticsNumberBean;
import com.evretor.luoluo.model.TestResultBean;
import com.evretor.luoluo.model.UserBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PayService {

    @POST("Main")
    Call<WrapperRspEntity<LoginBean>> login(@Body WrapperRspEntity entity);

    /**
     * Returns the bare envelope type, for calls where only the success flag and message are read.
     * The staff screen sends both its SMS-code request (10001, GetSMSCodeAction) and its add-staff
     * request (10009, AddConsumerAction) through this method.
     */
    @POST("Main")
    Call<WrapperRspEntity> updata(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<BabyInfoBean>> getBabyInfoList(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<ChatBean>> getChatList(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<IllnessBean>> getIllness(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<DiagnosisBean>> getDiagnosis(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<QuestionDetailBean>> getQuestionDetail(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<PathologyBean>> getPathology(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<ReportListBean>> getReportList(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<BannerBean>> getBanner(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<ConsultBean>> getConsult(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<PhysiqueBean>> getPhysique(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<TestResultBean>> getTestResult(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<StaffBean>> getStaff(@Body WrapperRspEntity entity);

    /**
     * Also returns the bare envelope type, with no payload bean named.
     */
    @POST("Main")
    Call<WrapperRspEntity> updateTestRemark(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<ArticleBean>> getArticle(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<ArticleDetailBean>> getArticleDetail(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<StatisticsNumberBean>> getStatisticsNumber(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<StatisticsAgeBean>> getStatisticsAge(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<UserBean>> getUser(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<ArticleTypeBean>> getArticleType(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<PhysiqueSearch1Bean>> getSubjectList(@Body WrapperRspEntity entity);

    @POST("Main")
    Call<WrapperRspEntity<InquiryBean>> addSubjectTest(@Body WrapperRspEntity entity);

    /**
     * Sends the token as an HTTP header named token, with no body. The reply is parsed into
     * BaseObjectBean rather than the WrapperRspEntity envelope used by the Main calls.
     */
    @POST("pc/upload/get_qiniu_info")
    Call<BaseObjectBean<QiniuBean>> getQiniuInfo(@Header("token") String token);

    /**
     * The caller builds the whole body. Retrofit passes a RequestBody through without Gson
     * conversion, and the reply is parsed as WrapperRspImage.
     */
    @POST("pc/upload/img")
    Call<WrapperRspImage> upload(@Body RequestBody requestBody);

    /**
     * id fills the {id} segment and token is appended as the api_token query parameter. The reply
     * is a FireBean, not an envelope. All relative paths in this interface resolve against the
     * base URL of whichever Retrofit instance creates the service.
     */
    @GET("latest/{id}")
    Call<FireBean> checkVersion(@Path("id") String id, @Query("api_token") String token);

}
