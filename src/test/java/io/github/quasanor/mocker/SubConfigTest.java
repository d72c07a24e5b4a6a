/*
 * Attaches sub-configs to field names in every supported way: an exact name, a leading, trailing
 * or two-sided wildcard, a regex, addMatcher, addRegexMatcher, and registerSub after build. Each
 * sub is seeded with one distinct string, so a field's value names the sub that matched it. A name
 * that matches nothing falls back to the root config.
 */
package io.github.quasanor.mocker;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * J5: per-name sub-configs.
 */
public class SubConfigTest {

    public static class Names {
        String code;
        String headX;
        String yTail;
        String aLikeB;
        String r123;
        String viaAdd;
        String viaRegex;
        String viaRegister;
        String plain;
    }

    private static MockConfig seeded(String seed) {
        return MockConfig.builder().withSeed(seed).build();
    }

    @Test
    public void fieldGetsTheSubConfigItsNameMatches() {
        // After withSub or withSubRegex, the following withSeed sets that sub's seed rather than
        // the root's. "Regex$" matches viaRegex because the name ends in Regex.
        MockConfig config = MockConfig.builder().addMatcher(seeded("added"), "viaAdd").addRegexMatcher(seeded("regexAdded"), "Regex$")
                .withSub("code").withSeed("full").withSub("head*").withSeed("head").withSub("*Tail").withSeed("tail")
                .withSub("*Like*").withSeed("like").withSubRegex("^r\\d+$").withSeed("regex").build();
        config.registerSub(seeded("registered"), "viaRegister");
        Names names = new MockerBean(config).mock(Names.class);
        assertEquals("full", names.code);
        assertEquals("head", names.headX);
        assertEquals("tail", names.yTail);
        assertEquals("like", names.aLikeB);
        assertEquals("regex", names.r123);
        assertEquals("added", names.viaAdd);
        assertEquals("regexAdded", names.viaRegex);
        assertEquals("registered", names.viaRegister);
        // plain uses the root config, so it gets a default random string of 1 to 8 letters or
        // digits.
        assertTrue(names.plain.matches("[a-zA-Z0-9]{1,8}"));
        // For an unmatched name, getMatchedConfig returns the root instance itself.
        assertSame(config, config.getMatchedConfig("plain"));
    }

    @Test
    public void matcherFindFailsOnMissAndNullName() {
        MockConfig sub = new MockConfig();
        MockConfigMatcher matcher = new MockConfigMatcher();
        matcher.register(sub, "code");
        assertSame(sub, matcher.find("code"));
        assertThrows(MockException.class, () -> matcher.find("other"));
        assertThrows(MockException.class, () -> matcher.find(null));
    }
}
