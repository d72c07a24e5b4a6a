/*
 * Produces a String value for one field by checking its annotations in a fixed order, so the first
 * matching annotation decides the result. Uuid needs no configuration. The other annotated cases
 * draw values from the faker of the config matched to the field name. A field with none of these
 * annotations is passed to the mock context with its Length annotation.
 */
package io.github.quasanor.mocker.generator;

import io.github.quasanor.mocker.ConfiguredTypeGenerator;
import io.github.quasanor.mocker.MockConfig;
import io.github.quasanor.mocker.MockContext;
import io.github.quasanor.mocker.Utils;
import io.github.quasanor.mocker.anno.Addr;
import io.github.quasanor.mocker.anno.Age;
import io.github.quasanor.mocker.anno.Choose;
import io.github.quasanor.mocker.anno.DateFormat;
import io.github.quasanor.mocker.anno.IDCard;
import io.github.quasanor.mocker.anno.Length;
import io.github.quasanor.mocker.anno.Mobile;
import io.github.quasanor.mocker.anno.Name;
import io.github.quasanor.mocker.anno.Regex;
import io.github.quasanor.mocker.anno.Uuid;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.UUID;

import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * 默认字符串生成器，根据非常规的注解生成对应的字段值
 *
 */
public class StringGenerator extends ConfiguredTypeGenerator<String> {

    public StringGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public String generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {

        // Checked before the config lookup, so Uuid overrides every other annotation on the field
        // and never touches the faker.
        if(Utils.hasAnnotation(annotations, Uuid.class)) {
            return UUID.randomUUID().toString();
        }

        // The config matched by field name supplies the faker for every branch below.
        MockConfig matchedConfig = mockConfig.getMatchedConfig(name);

        // A field with several annotations gets only the first in this order: Name, Age, Addr,
        // DateFormat, Mobile, IDCard, Choose, Regex.
        if (Utils.hasAnnotation(annotations, Name.class)) {
            return matchedConfig.getFaker().name().name();
        } else if (Utils.hasAnnotation(annotations, Age.class)) {
            return String.valueOf(matchedConfig.getFaker().number().numberBetween(1, 150));
        } else if (Utils.hasAnnotation(annotations, Addr.class)) {
            return matchedConfig.getFaker().address().fullAddress();
        }

        DateFormat dateFormat = Utils.findAnnotation(annotations, DateFormat.class);

        if (dateFormat != null) {
            // A birthday date from the faker is rendered with the annotation's format pattern.
            return DateFormatUtils.format(matchedConfig.getFaker().date().birthday(), dateFormat.format());
        } else if (Utils.hasAnnotation(annotations, Mobile.class)) {
            return matchedConfig.getFaker().phoneNumber().phoneNumber();
        } else if (Utils.hasAnnotation(annotations, IDCard.class)) {
            return matchedConfig.getFaker().idNumber().valid();
        }

        // Both are looked up, but Choose is tested first, so a field carrying both gets one of the
        // listed values.
        Choose choose = Utils.findAnnotation(annotations, Choose.class);
        Regex regex = Utils.findAnnotation(annotations, Regex.class);

        // One of the listed values, or a string that matches the pattern.
        if (choose != null) {
            return matchedConfig.getFaker().options().option(choose.value());
        } else if (regex != null) {
            return matchedConfig.getFaker().regexify(regex.value());
        }

        // Fallback for unhandled fields; the Length argument is null when the field has no Length
        // annotation.
        return mockContext.mockString(name, Utils.findAnnotation(annotations, Length.class));
    }
}
