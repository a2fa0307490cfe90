/*
 * Turns an object's own declared fields into a name-to-string map by reflection, skipping fields
 * whose value is null; inherited fields are not read.
 */
package com.zalletia.hobay.flutter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ObjectFieldMapper {

    public static Map<String,String> toFieldMap(Object object){
        Map<String,String> resultMap = new HashMap<>();

        // A null object throws NullPointerException here.
        Class<?> objectClass = object.getClass();

        Field[] fields = objectClass.getDeclaredFields();
        if (fields == null || fields.length == 0) return resultMap;

        // One failing field ends the loop, but the fields already read stay in the returned map.
        try {
            for (Field field:fields){
                field.setAccessible(true);
                Object value = field.get(object);
                if (value != null){
                    String name = field.getName();
                    String valueStr = String.valueOf(value);
                    resultMap.put(name, valueStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultMap;
    }

}
