package com.teltarix.icontacts.adutills;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.HashMap;

/**
 * Both methods are typed Call<Response>, so any change to the fields of Response affects what each
 * call yields. The sendToken map takes String keys and values only, so other values must be turned
 * into text first.
 */
public interface ApiService {


    @GET("com.teltarix.icontacts.json")
    Call<Response> getUsers();

    @POST("com.teltarix.icontacts")
    Call<Response> sendToken(@Body HashMap<String,String> postModel);

}
