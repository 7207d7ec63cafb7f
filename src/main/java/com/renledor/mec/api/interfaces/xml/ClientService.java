/*
 * Retrofit calls that fetch the current user's info from userinfo/ and post an email to
 * checkemail/, each parsed into a model object.
 */
package com.renledor.mec.api.interfaces.xml;

import com.renledor.mec.api.model.xml.Client;
import com.renledor.mec.api.model.xml.Msg;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ClientService {

    @GET("userinfo/")
    Call<Client> getClient();

    @FormUrlEncoded
    @POST("checkemail/")
    Call<Msg> checkEmail(@Field("email") String email);
}
