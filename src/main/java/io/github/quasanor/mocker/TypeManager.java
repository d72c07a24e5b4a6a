/*
 * Keeps a map from Type to TypeGenerator that MockerBean consults before building any value
 * itself. The constructor stores the MockConfig and registers the default generators, each created
 * with that same config. Lookups match the key exactly, with no subtype or supertype search. For
 * example, LinkedList is not registered and falls through to MockerBean's own class handling,
 * while List, ArrayList, Set, HashSet, Map and HashMap each have an entry.
 */
package io.github.quasanor.mocker;

import io.github.quasanor.mocker.generator.ArrayListGenerator;
import io.github.quasanor.mocker.generator.BigDecimalGenerator;
import io.github.quasanor.mocker.generator.BigIntegerGenerator;
import io.github.quasanor.mocker.generator.BoolGenerator;
import io.github.quasanor.mocker.generator.ByteGenerator;
import io.github.quasanor.mocker.generator.CharacterGenerator;
import io.github.quasanor.mocker.generator.DateGenerator;
import io.github.quasanor.mocker.generator.DoubleGenerator;
import io.github.quasanor.mocker.generator.FloatGenerator;
import io.github.quasanor.mocker.generator.HashMapGenerator;
import io.github.quasanor.mocker.generator.HashSetGenerator;
import io.github.quasanor.mocker.generator.IntGenerator;
import io.github.quasanor.mocker.generator.LongGenerator;
import io.github.quasanor.mocker.generator.NullGenerator;
import io.github.quasanor.mocker.generator.ShortGenerator;
import io.github.quasanor.mocker.generator.StringGenerator;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 类型生成器注册管理
 */
public class TypeManager {

    /**
     * 类型注册map
     */
    private Map<Type,TypeGenerator> map = new HashMap<>();

    /**
     * mock配置 随机mock时处理不同情况
     */
    private MockConfig mockConfig;

    public TypeManager(MockConfig mockConfig) {
        this.mockConfig = mockConfig;
        registerDefault();
    }

    /**
     * 注册类型生成器
     * @param clz
     * @param generator
     */
    public void register(Type clz, TypeGenerator generator){
        // A later call for the same key replaces the earlier generator, which is how a default can
        // be overridden after construction.
        map.put(clz,generator);
    }


    /**
     * 注册JDK默认类解析器
     */
    public void registerDefault(){
        // boxing basic type
        register(Byte.class,new ByteGenerator(mockConfig));
        register(Character.class,new CharacterGenerator(mockConfig));
        register(Short.class,new ShortGenerator(mockConfig));
        register(Integer.class,new IntGenerator(mockConfig));
        register(Float.class,new FloatGenerator(mockConfig));
        register(Double.class,new DoubleGenerator(mockConfig));
        register(Long.class,new LongGenerator(mockConfig));

        // string
        register(String.class,new StringGenerator(mockConfig));
        register(Boolean.class,new BoolGenerator(mockConfig));

        // basic type
        register(byte.class,new ByteGenerator(mockConfig));
        register(char.class,new CharacterGenerator(mockConfig));
        register(short.class,new ShortGenerator(mockConfig));
        register(int.class,new IntGenerator(mockConfig));
        register(float.class,new FloatGenerator(mockConfig));
        register(double.class,new DoubleGenerator(mockConfig));
        register(long.class,new LongGenerator(mockConfig));
        register(boolean.class,new BoolGenerator(mockConfig));

        // date
        register(Date.class,new DateGenerator(mockConfig));

        // null void
        register(void.class,new NullGenerator(mockConfig));
        // Registering void and Void lets MockerBean handle these types through a generator instead
        // of trying to construct them.
        register(Void.class,new NullGenerator(mockConfig));

        // collections
        register(List.class,new ArrayListGenerator(mockConfig));
        register(ArrayList.class,new ArrayListGenerator(mockConfig));
        register(Set.class,new HashSetGenerator(mockConfig));
        register(HashSet.class,new HashSetGenerator(mockConfig));
        register(Map.class,new HashMapGenerator(mockConfig));
        register(HashMap.class,new HashMapGenerator(mockConfig));

        // big-number
        register(BigInteger.class,new BigIntegerGenerator(mockConfig));
        register(BigDecimal.class,new BigDecimalGenerator(mockConfig));
    }


    /**
     * 判断当前类型是否注册
     * @param clz
     * @return
     */
    public boolean containsType(Type clz){
        // Uses the key's equals, so a ParameterizedType key only matches an equal
        // ParameterizedType, never its raw Class.
        return this.map.containsKey(clz);
    }

    /**
     * 获取类型生成器
     * @param clz
     * @return
     */
    public TypeGenerator getTypeGenerator(Type clz){
        // Returns null for an unregistered type; MockerBean calls containsType first.
        return this.map.get(clz);
    }


    public MockConfig getMockConfig() {
        return mockConfig;
    }

}
