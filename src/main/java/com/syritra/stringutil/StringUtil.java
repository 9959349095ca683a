package com.syritra.stringutil;

import android.util.Log;

public class StringUtil {

    private static final String TAG = StringUtil.class.getName();
    
    /**
     * @param price
     * @return if price is a int, then return int else return the same string
     */
    public static String parsePrice(String price){
        String p = "";
        try{
        float pr = Float.parseFloat(price);
        int pri = (int) pr;
        if(pr == pri){
            p = String.valueOf(pri);
        }else{
            p = price;
        }
        } catch(Exception e) {
            Log.i(TAG, "price is not a float");
        }
        return p;
    }
    
    /**
     * @param price
     * @return if price is a int, then return int else return the same string
     */
    public static String parsePrice(double price){
        return parsePrice(String.valueOf(price));
    }
    
    /**
     * Compares dot-separated strings part by part as numbers; a non-numeric part ends the comparison as equal.
     */
    public static int compareString(String versionA, String versionB){
        if(versionA == null || versionB == null){
            throw new IllegalArgumentException("compare String can not be null");
        }
        
        int result = 0;
        String[] partsA = versionA.split("\\.");
        String[] partsB = versionB.split("\\.");
        int len = Math.min(partsA.length, partsB.length);
        for(int i = 0; i < len; i++){
            try{
                result = Integer.parseInt(partsA[i]) - Integer.parseInt(partsB[i]);
                if(result == 0){
                    continue;
                } else {
                    return result;
                }
            } catch(NumberFormatException e){
                return result;
            }
        }
        
        result = partsA.length - partsB.length;
        return result;
    }
}
