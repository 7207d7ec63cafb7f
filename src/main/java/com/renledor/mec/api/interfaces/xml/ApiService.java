/*
 * Retrofit declarations for login, mobile pages, and the user's app preferences and stats.
 * getApiKey posts the email under the form field identifiant, together with the password, and
 * receives an ApiKey. The other posts send a map whose entries each become a form field.
 */
package com.renledor.mec.api.interfaces.xml;

import com.renledor.mec.api.model.xml.ApiKey;
import com.renledor.mec.api.model.xml.Cgu;
import com.renledor.mec.api.model.xml.Msg;
import com.renledor.mec.api.model.xml.Page;
import com.renledor.mec.api.model.xml.Preferences;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {

    @FormUrlEncoded
    @POST("connexion/")
    Call<ApiKey> getApiKey(@Field("identifiant") String email, @Field("password") String password);

    @GET("mobile/cgu/")
    Call<Cgu> getCgu();

    /**
     * The page argument fills the path. For example, "cgu" requests mobile/cgu/, the same path
     * getCgu uses.
     */
    @GET("mobile/{page}/")
    Call<Page> getPage(@Path("page") String page);

    @GET("appmobile/preferences/")
    Call<Preferences> getPreferences();

    @FormUrlEncoded
    @POST("appmobile/preferences/")
    Call<Msg> setPreference(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("connexion/reg_infos/")
    Call<Msg> setRegInfos(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appmobile/stats/")
    Call<Msg> setStats(@FieldMap Map<String, String> params);

}
