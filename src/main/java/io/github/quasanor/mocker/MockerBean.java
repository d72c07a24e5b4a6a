/*
 * Builds objects of a given reflective type and fills them with generated values, recursing
 * through arrays, generic arrays, constructor parameters and fields. The public mock methods lead
 * into one private mock. On each call it raises the context depth and records the field name as a
 * path entry. It then returns a default, hands off to a generator registered in the TypeManager,
 * or builds the value itself. createInstance and writeFields call back into that private mock for
 * each constructor parameter and each instance field, so depth grows with nesting until the
 * configured limit turns values into defaults.
 */
package io.github.quasanor.mocker;

import io.github.quasanor.mocker.anno.Null;
import io.github.quasanor.mocker.anno.Size;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * 对应用类进行自动mock
 */
public class MockerBean {

    /**
     * Shared by every MockerBean instance, so access is synchronized. Keys are classes, so with a
     * WeakHashMap an entry can be dropped once its class is no longer reachable.
     */
    private static final Map<Class,Constructor[]> constructCache = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Caches FieldUtils.getAllFields results per class, inherited fields included; static fields
     * are kept here and are skipped only later in writeFields.
     */
    private static final Map<Class,Field[]> fieldCache = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * 类型管理器
     */
    private TypeManager typeManager;

    /**
     * mock参数
     */
    private MockConfig mockConfig;

    public MockerBean() {
        this(new MockConfig());
    }

    /**
     * Reuses the manager's config, so both objects share one MockConfig.
     */
    public MockerBean(TypeManager typeManager) {
        this.typeManager = typeManager;
        this.mockConfig = typeManager.getMockConfig();
    }

    /**
     * A new TypeManager is built on the same config and comes with the default generators already
     * registered.
     */
    public MockerBean(MockConfig mockConfig) {
        this.mockConfig = mockConfig;
        this.typeManager = new TypeManager(mockConfig);
    }


    /**
     * 根据类型信息 随机生成Bean
     * @param clz
     * @param <T>
     * @return
     */
    public <T> T mock(Type clz){
        // Each call gets a fresh MockContext, so depth and path start anew for every top-level
        // object.
        return mock(clz,new MockContext(this));
    }

    /**
     * 搭配MockContext使用一次生成
     * @param clz
     * @param mockContext
     * @param <T>
     * @return
     */
    public <T> T mock(Type clz,MockContext mockContext){
        // A top-level value has no name and no annotations, so only the config matched for a null
        // name applies and no @Size or @Null is seen.
        return mock(clz,null,null,mockContext);
    }


    private <T> T mock(Type type,String name,Annotation[] pAnno,MockContext mockContext){
        try{
            // mock depth 增加
            mockContext.incDepth();
            // The name is pushed before any early return. A null name is not pushed, so the finally
            // block pops the depth and only a name that was pushed.
            mockContext.addPath(name);

            // 判断是否达到给定递归深度
            if(mockContext.getCurrentDepth() >= mockConfig.getMatchedConfig(name).getDepth()){
                return (T) mockDefault(type);
            }
            // 对于标注的字段返回默认值
            if(Utils.hasAnnotation(pAnno,Null.class)){
                return (T) mockDefault(type);
            }
            // 配置要求mock null时,返回默认值
            if(mockConfig.getMatchedConfig(name).isMockNull()){
                return (T) mockDefault(type);
            }
            // 如果类型已经注册了生成器
            if(typeManager.containsType(type)){
                return (T) typeManager.getTypeGenerator(type).generate(type,name,pAnno,mockContext);
            }
            // 1. 数组
            if(type instanceof Class){
                Class<T> clz = (Class)type;
                if(clz.isArray()){
                    Size size = Utils.findAnnotation(pAnno, Size.class);
                    int mockedSize = mockContext.mockSize(name,size);
                    Object array = Array.newInstance(clz.getComponentType(), mockedSize);
                    for (int i = 0; i < mockedSize; i++) {
                        // Each element reuses the array's name and annotations, so name-matched
                        // config and @Size also drive the elements, and each element call adds one
                        // more level of depth.
                        Array.set(array,i,mock(clz.getComponentType(), name, pAnno, mockContext));
                    }
                    return (T) array;
                } else{
                    // 构造对象参数
                    T instance = createInstance(clz, mockContext);
                    writeFields(clz,instance,pAnno, mockContext);
                    // 生成普通类
                    return instance;
                }
            } else if(type instanceof ParameterizedType){
                // 只针对Map,Set,List这种类型，其余视为普通类进行生成
                if(typeManager.containsType(((ParameterizedType) type).getRawType())){
                    // 2. 集合类型
                    TypeGenerator typeGenerator = typeManager.getTypeGenerator(((ParameterizedType) type).getRawType());
                    // The generator receives the full parameterized type rather than only the raw
                    // class, so type arguments such as the element type stay available to it.
                    return (T) typeGenerator.generate(type, name,pAnno,mockContext);
                } else{
                    // An unregistered generic type is mocked as its raw class, so its type
                    // arguments are dropped from here on.
                    return mock(((ParameterizedType) type).getRawType(),name,pAnno,mockContext);
                }
            } else if(type instanceof GenericArrayType){
                // genericArray 多维数组处理
                Size size = Utils.findAnnotation(pAnno, Size.class);
                int mockedSize = mockContext.mockSize(name,size);
                Type genericComponentType = ((GenericArrayType) type).getGenericComponentType();
                Object array = null;
                if(genericComponentType instanceof Class){
                    array = Array.newInstance((Class) genericComponentType,mockedSize);
                } else if(genericComponentType instanceof ParameterizedType){
                    // A component like List<String> is stored in an array of its raw class List,
                    // the only runtime array type Java allows for it.
                    array = Array.newInstance((Class)((ParameterizedType) genericComponentType).getRawType(),mockedSize);
                } else if(genericComponentType instanceof GenericArrayType){
                    Type subComponentType = ((GenericArrayType) genericComponentType).getGenericComponentType();
                    Class subComponentClass = null;
                    if(subComponentType instanceof GenericArrayType){
                        // Only two levels of generic array nesting are handled; a third level
                        // stops the whole mock with MockException.
                        throw new MockException("unsupport 3rd depth array for type:" + type.getTypeName());
                    } else if(subComponentType instanceof Class){
                        subComponentClass = (Class) subComponentType;
                    } else if(subComponentType instanceof ParameterizedType){
                        subComponentClass = (Class) ((ParameterizedType) subComponentType).getRawType();
                    }
                    int subSize = mockContext.mockSize(name,size);
                    // For a two-level generic array such as List<String>[][], the outer length is
                    // mockedSize and the inner length is a second draw from the same name and
                    // @Size; the loop below then sets every outer slot with a freshly mocked inner
                    // array.
                    array = Array.newInstance(subComponentClass,mockedSize,subSize);
                } else{
                    throw new MockException("unsupport mock Array type: " + genericComponentType.getTypeName());
                }
                for (int i = 0; i < mockedSize; i++) {
                    // Each element is mocked from the generic component type, so for
                    // List<String>[] the elements reach the List generator through the raw-type
                    // lookup with their type argument intact.
                    Array.set(array,i,mock(genericComponentType,name,pAnno,mockContext));
                }
                return (T) array;
            } else{
                throw new MockException("unsupport mock type: " + type.getTypeName());
            }
        } finally {
            // Runs on every exit, including exceptions and early returns, so the context's depth
            // and path are unwound to what the caller had.
            mockContext.decDepth();
            if(name != null){
                mockContext.removePath();
            }
        }
    }

    /**
     * 仅对于基础类型进行mock
     * @param type
     * @return
     */
    private Object mockDefault(Type type) {
        if(type instanceof Class){
            Class clz = (Class) type;
            // Primitives need a zero value because null cannot be written into a primitive field
            // or array slot.
            if(clz.isPrimitive()){
                if(type == int.class){
                    return 0;
                } else if(type == long.class){
                    return 0L;
                } else if(type == double.class){
                    return 0d;
                } else if(type == byte.class){
                    return (byte)0x00;
                } else if(type == char.class){
                    return (char)0x00;
                } else if(type == short.class){
                    return (short)0x00;
                } else if(type == boolean.class){
                    return false;
                } else if(type == float.class){
                    return 0.0F;
                } else{
                    // void.class also reports itself as primitive but has no branch above, so it
                    // ends here.
                    throw new IllegalArgumentException("unsupport type to mock default: " + clz.getCanonicalName());
                }
            } else{
                return null;
            }
        }
        // Non-Class types such as ParameterizedType or GenericArrayType default to null.
        return null;
    }


    /**
     * 为指定对象通过反射设值
     * @param clz
     * @param instance
     * @param <T>
     */
    private <T> void writeFields(Class<T> clz,T instance,Annotation[] pAnno,MockContext mockContext) {
        // 缓存获取
        Field[] allFields = fieldCache.computeIfAbsent(clz, FieldUtils::getAllFields);
        // Each field is mocked under its own name and annotations, making the field name the path
        // entry for config matching.
        for(Field field: allFields){
            if(Modifier.isStatic(field.getModifiers())){
                // skip static field
            } else{
                try {
                    Object fieldValue = mock(field.getGenericType(),field.getName(),field.getAnnotations(),mockContext);
                    // forceAccess true lets private fields be set; an access failure is rethrown
                    // as IllegalArgumentException naming the field and class.
                    FieldUtils.writeField(field,instance,fieldValue,true);
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException("can not generate field: " + field.getName() + " for class: " + clz.getCanonicalName(),e);
                }
            }
        }
    }


    /**
     * 构造对象
     * @param clz
     * @param <T>
     * @return
     */
    private <T> T createInstance(Class<T> clz,MockContext mockContext){
        try {
            // 获取缓存
            Constructor<?>[] constructors = constructCache.computeIfAbsent(clz, Class::getConstructors);
            // 按参数个数排序，用参数最少的构造器构造
            List<Constructor<?>> cons = Arrays.asList(constructors.clone());
            // The sort works on a copy, so the cached array shared between threads is never
            // reordered. The sort is stable, so ties keep their getConstructors order.
            cons.sort(Comparator.comparing(it->it.getParameterTypes().length));
            Iterator<Constructor<?>> iterator = cons.iterator();
            if(!iterator.hasNext()){
                throw new IllegalArgumentException("can not find constructor for clz: " + clz.getCanonicalName());
            }
            // Only the first, fewest-parameter constructor is tried; e.g. with public Foo() and
            // Foo(String,int), the no-argument one is picked.
            Constructor<?> con = iterator.next();
            // 对于非public修饰的类进行强制访问
            con.setAccessible(true);
            if(con.getParameterTypes().length == 0){
                return (T) con.newInstance();
            } else{
                Object[] pArray = new Object[con.getParameterCount()];
                for (int i = 0; i < con.getParameterCount(); i++) {
                    Type pType = con.getGenericParameterTypes()[i];
                    Annotation[] pAnno = con.getParameterAnnotations()[i];
                    // Parameters are mocked with a null name, so no path entry is added and the
                    // config matched for a null name sets their depth limit and null handling.
                    pArray[i] = mock(pType, null, pAnno,mockContext);
                }
                return (T) con.newInstance(pArray);
            }
        } catch (IllegalAccessException e) {
            // Reflection failures, including an exception thrown by the constructor itself, are
            // wrapped in MockException with the cause kept.
            throw new MockException("error consturct object for clz: " + clz.getCanonicalName(),e);
        } catch (InstantiationException e) {
            throw new MockException("error consturct object for clz: " + clz.getCanonicalName(),e);
        } catch (InvocationTargetException e) {
            throw new MockException("error consturct object for clz: " + clz.getCanonicalName(),e);
        }
    }


    public TypeManager getTypeManager() {
        return typeManager;
    }

    /**
     * Replacing the manager does not change mockConfig, so the two may then use different configs.
     */
    public void setTypeManager(TypeManager typeManager) {
        this.typeManager = typeManager;
    }

    public MockConfig getMockConfig() {
        return mockConfig;
    }

    /**
     * The new config is not passed to the existing TypeManager or its generators, which keep the
     * config they were built with.
     */
    public void setMockConfig(MockConfig mockConfig) {
        this.mockConfig = mockConfig;
    }

}
