package io.github.quasanor.mocker;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 随机类型生成器
 * @param <T>
 */
public interface TypeGenerator<T> {

    /**
     * 生成对象
     * @param type
     * @param mockContext
     * @return
     */
    T generate(Type type,String fieldName,Annotation[] pAnno,MockContext mockContext);

}
