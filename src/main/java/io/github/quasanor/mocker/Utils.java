/*
 * Static helpers for finding annotations by exact annotation type in a possibly null array, and
 * for parsing a Date from text or from epoch milliseconds.
 */
package io.github.quasanor.mocker;

import java.lang.annotation.Annotation;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.time.DateUtils;

public class Utils {

    /**
     * 判断annotations中是否含有某个注解
     * @param annotations
     * @param clz
     * @return
     */
    public static boolean hasAnnotation(Annotation[] annotations, Class clz){
        return (findAnnotation(annotations,clz) != null);
    }

    /**
     * 查找对应的注解实例
     * @param annotations
     * @param clz
     * @param <T>
     * @return
     */
    public static <T> T findAnnotation(Annotation[] annotations, Class<T> clz){
        if(annotations == null){ return null; }
        for(Annotation annotation : annotations){
            // Compares with ==, so only the exact annotation type matches, and the first match in
            // array order is returned.
            if(annotation.annotationType() == clz){
                return (T)annotation;
            }
        }
        return null;
    }

    /**
     * 查找对应注解
     * @param annotations
     * @param clz
     * @param <T>
     * @return
     */
    public static <T> List<T> findAnnotations(Annotation[] annotations,Class<T> clz){
        // A null array yields an empty list, matching findAnnotation's treatment of null as no
        // annotations.
        if(annotations == null){ return Collections.emptyList(); }
        return Arrays.stream(annotations)
                .filter(an -> an.annotationType() == clz)
                .map(clz::cast)
                .collect(Collectors.toList());
    }

    /**
     * 日期字符串或毫秒数转为Date
     * @param str
     * @return
     */
    public static Date fromString(String str) {
        try{
            // The patterns are tried in order; text matching none throws ParseException and falls
            // through to the millisecond reading.
            return DateUtils.parseDate(str,"yyyy-MM","yyyy-MM-dd","yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm:ss.SSS");
        } catch(ParseException e){
            try{
                // A digit string is read as milliseconds since the epoch; anything else ends in
                // MockException.
                return new Date(Long.parseLong(str));
            } catch(NumberFormatException ex){
                throw new MockException("can not parse date from string:" + str);
            }
        }
    }

}
