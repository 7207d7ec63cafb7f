/*
 * Retrofit declarations for a user's questions: listing them, fetching one with its rappels and
 * reponses, loading form data and dossiers, submitting, and uploading or deleting attached files.
 * getSlotsEnd takes a date and a slot start in the path. The two-argument submitQuestion sends a
 * string list as repeated listFile[] fields alongside the map.
 */
package com.renledor.mec.api.interfaces.xml;

import com.renledor.mec.api.model.xml.Dossiers;
import com.renledor.mec.api.model.xml.InitQuestion;
import com.renledor.mec.api.model.xml.Msg;
import com.renledor.mec.api.model.xml.QuestionDetail;
import com.renledor.mec.api.model.xml.Questions;
import com.renledor.mec.api.model.xml.Rappels;
import com.renledor.mec.api.model.xml.Reponses;
import com.renledor.mec.api.model.xml.SlotsEnd;
import com.renledor.mec.api.model.xml.Upload;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface QuestionService {

    @GET("compte/list_question/")
    Call<Questions> getQuestions();

    @GET("compte/list_question/{id}/")
    Call<QuestionDetail> getQuestion(@Path("id") String id);

    @GET("compte/list_rappel/{id_question}/")
    Call<Rappels> getRappels(@Path("id_question") long id_question);

    @GET("compte/list_reponse/{id_question}/")
    Call<Reponses> getReponses(@Path("id_question") long id_question);

    /**
     * The argument is sent as the inputCalendar query parameter. For example, getInitQuestion("x")
     * requests initquestion/?inputCalendar=x.
     */
    @GET("initquestion/")
    Call<InitQuestion> getInitQuestion(@Query("inputCalendar") String funcName);

    @GET("filter/dossiers/")
    Call<Dossiers> getDossiers();

    @GET("initquestion/slots_end/{date}/{slot_start}/")
    Call<SlotsEnd> getSlotsEnd(@Path("date") String date, @Path("slot_start") String slot_start);

    @FormUrlEncoded
    @POST("submitquestion/")
    Call<Msg> submitQuestion(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("submitquestion/")
    Call<Msg> submitQuestion(@FieldMap Map<String, String> params,
                             @Field("listFile[]") ArrayList<String> listFile);

    /**
     * The file part carries its own field name, such as one built by ApiUtils.prepareFilePart.
     * Each map entry becomes a text part named by its key.
     */
    @Multipart
    @POST("question-file/")
    Call<Upload> uploadMultipleFiles(@PartMap() Map<String, RequestBody> description,
                                     @Part MultipartBody.Part file);

    @DELETE("question-file/{id}/")
    Call<Msg> delete(@Path("id") String id);
}
