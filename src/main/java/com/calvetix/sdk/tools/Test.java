/*
 * Prints a small HashMap as a JSON object to standard output.
 */
package com.calvetix.sdk.tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Test {

    public static void main(String[] args) {
       Map<String,String> map=new HashMap();
       map.put("aaaa","bbbb");
       map.put("aaaab","bbbbb");
        // Putting an existing key replaces its value, so two entries remain.
        map.put("aaaab","bbbbb");


        JSONObject json = new JSONObject(map);
        System.out.print(json.toString());
    }

}
