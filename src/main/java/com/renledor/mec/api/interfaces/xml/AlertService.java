/*
 * Retrofit endpoint declarations for the echeancier declarations, veillescc events and infos-svp
 * feeds, plus a form post to appmobile/pushnotif/. Each feed has a first-page call and a call that
 * takes a bound string for later pages. The events and infos feeds also have a call for entries
 * after a last known id. Detail calls fetch one item by id. Path values are put into relative
 * URLs, so the base URL comes from the Retrofit instance that builds this service.
 */
package com.renledor.mec.api.interfaces.xml;

import com.renledor.mec.api.model.xml.DeclarationDetail;
import com.renledor.mec.api.model.xml.Echeancier;
import com.renledor.mec.api.model.xml.EventDetail;
import com.renledor.mec.api.model.xml.Events;
import com.renledor.mec.api.model.xml.InfoDetail;
import com.renledor.mec.api.model.xml.Infos;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AlertService {

    @GET("echeancier/declarations/")
    Call<Echeancier> getEcheancier();

    @GET("echeancier/declarations/bound/{bound}/")
    Call<Echeancier> getEcheancier(@Path("bound") String id_offset);

    @GET("echeancier/fiche/{id}/")
    Call<DeclarationDetail> getDeclaration(@Path("id") String id);

    @GET("veillescc/events/id/{id}")
    Call<EventDetail> getEvent(@Path("id") String id);

    @GET("veillescc/events_by_scroll/")
    Call<Events> getVeillescc();

    @GET("veillescc/events_by_scroll/{bound}/")
    Call<Events> getVeillescc(@Path("bound") String offset);

    @GET("veillescc/events/new/{lastid}/")
    Call<Events> getVeillesccNew(@Path("lastid") String lastid);

    @GET("infos-svp/")
    Call<Infos> getInfosSVP();

    @GET("infos-svp/{bound}/")
    Call<Infos> getInfosSVP(@Path("bound") String offset);

    @GET("infos-svp/new/{lastid}/")
    Call<Infos> getInfosSVPNew(@Path("lastid") String id);

    @GET("infos-svp/detail/{id}/")
    Call<InfoDetail> getInfo(@Path("id") String id);

    @FormUrlEncoded
    @POST("appmobile/pushnotif/")
    Call<String> getPush(@FieldMap Map<String, String> params);
}
