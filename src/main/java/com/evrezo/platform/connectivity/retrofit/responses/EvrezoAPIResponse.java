package com.evrezo.platform.connectivity.retrofit.responses;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

//this is wrapper class for converting json objects to strings
public class EvrezoAPIResponse extends JsonBean {
    /**
     * Each entry maps an argument name to raw JSON. Only the first map is read by getErrorArgs,
     * and later maps are ignored.
     */
    @SerializedName("error_args")
    List<HashMap<String, JsonElement>> errorArgs;

    @SerializedName("error_code")
    public String errorCode;

    public String message;

    //returns error args as HashMap<String,String>; non-primitive values are given as their json
    public List<HashMap<String, String>> getErrorArgs() {
        HashMap<String, String> hashMapOfStrings;
        List<HashMap<String, String>> errorArgsList = new LinkedList<>();

        //the list always holds one map, possibly empty
        hashMapOfStrings = new HashMap<>();
        errorArgsList.add(hashMapOfStrings);

        JsonElement jsonElement;
        HashMap<String, JsonElement> jsonHashMap;
        if (errorArgs != null && errorArgs.size() > 0) {
            jsonHashMap = errorArgs.get(0);
            // Keys are copied into an array so that index i gives the name to look up.
            String[] argNames = jsonHashMap.keySet().toArray(new String[jsonHashMap.size()]);

            //converts arguments as strings from normal text args and objects as args to json arg string.
            for (int i = 0; i < jsonHashMap.keySet().size(); i++) {
                jsonElement = jsonHashMap.get(argNames[i]);
                // Primitives give their plain text, so 5 becomes "5" and a JSON string loses its
                // quotes. Arrays and objects keep their JSON text, e.g. [1,2]. A JSON null is not
                // a primitive, so it becomes the text null.
                if (jsonElement.isJsonPrimitive()) {
                    errorArgsList.get(0).put(argNames[i], jsonElement.getAsString());
                } else {
                    errorArgsList.get(0).put(argNames[i], new Gson().toJson(jsonElement));
                }
            }
        }

        return errorArgsList;
    }

    public String getErrorCode(){
        return errorCode;
    }
}
