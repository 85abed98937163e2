package com.teltarix.icontacts.adutills;

import com.teltarix.icontacts.hk;
import com.teltarix.icontacts.mm;
import com.teltarix.icontacts.qc1;
import com.teltarix.icontacts.zj0;

import java.util.HashMap;

/**
 * Both methods are typed mm<Response>, so any change to the fields of Response affects what each
 * call yields. The sendToken map takes String keys and values only, so other values must be turned
 * into text first.
 */
public interface ApiService {


    @zj0("com.teltarix.icontacts.json")
    mm<Response> getUsers();

    @qc1("com.teltarix.icontacts")
    mm<Response> sendToken(@hk HashMap<String,String> postModel);

}
