/*
 * Holds the value ranges, locale-bound Faker, string seeds, decimal scale, depth limit and null
 * flag that mock generation reads, plus a tree of sub-configs chosen by name. registerSub and
 * registerSubRegex set the child's parent and fill a lazily created MockConfigMatcher.
 * getMatchedConfig picks a child by name, and getRootConfig climbs back up. MockConfigBuilder
 * edits one instance in place, and withSub or withSubRegex return a builder for a new child of the
 * root.
 */
package io.github.quasanor.mocker;

import com.github.javafaker.Faker;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Optional;

public class MockConfig {

	//mock config
	private Locale locale;
	/**
	 * Every constructor creates it from locale, and withLocale rebuilds it, so the two stay in
	 * step; transient keeps it, like parent, out of Java serialization.
	 */
	private transient Faker faker;
	/**
	 * A null parent marks a root config.
	 */
	private transient MockConfig parent;
	/**
	 * Stays null until the first sub-config is registered.
	 */
	private MockConfigMatcher matcher;

	//default mock range
	private Range<Integer> sizeRange = new Range<>(1, 5);
	private Range<Integer> strLengthRange = new Range<>(1, 8);
	private Range<Byte> byteRange = new Range<>(Byte.MIN_VALUE, Byte.MAX_VALUE);
	private Range<Character> charRange = new Range<>(Character.MIN_VALUE, Character.MAX_VALUE);
	private Range<Short> shortRange = new Range<>(Short.MIN_VALUE, Short.MAX_VALUE);
	private Range<Integer> intRange = new Range<>(Integer.MIN_VALUE, Integer.MAX_VALUE);
	private Range<Long> longRange = new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
	/**
	 * Float and double bounds are whole longs. MockContext passes them with decimalScale to
	 * Faker's randomDouble, so the fraction digits come from decimalScale.
	 */
	private Range<Long> floatRange = new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
	private Range<Long> doubleRange = new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
	/**
	 * The deprecated Date constructor counts years from 1900 and months from 0, so this upper
	 * bound is 31 December 2000 at local midnight.
	 */
	private Range<Date> dateRange = new Range<Date>(new Date(0L), new Date(100, 11, 31));
	/**
	 * Empty means a random boolean on each call.
	 */
	private Optional<Boolean> defaultBoolean = Optional.empty();

	//seed
	private String[] seed;

	//decimal scale after the dot
	private int decimalScale = 2;

	//mock depth
	private int depth = 10;

	//whether mock null
	private boolean mockNull = false;

	//使用默认Locale
	public MockConfig() {
		this.locale = Locale.getDefault();
		this.faker = new Faker(locale);
	}

	/**
	 * 传递MockLocale的方式
	 *
	 * @param locale Locale desc
	 */
	public MockConfig(Locale locale) {
		this.locale = locale;
		this.faker = new Faker(locale);
	}

	/**
	 * @param name Get matched MockConfig By name key, if matcher is null return this directly.
	 * @return matched mock config or this;
	 */
	public MockConfig getMatchedConfig(String name) {
		if (matcher == null) {
			return this;
		}
		// The matcher tries exact names, then prefix, suffix, substring and regex keys, and falls
		// back to this config. After registerSub(c, "Stu*"), the name "Student" yields c and
		// "Teacher" yields this. A null name also yields this.
		return matcher.find(name, this);
	}

	public Locale getLocale() {
		return locale;
	}

	public Faker getFaker() {
		return faker;
	}

	public MockConfigMatcher getMatcher() {
		return matcher;
	}

	public Range<Integer> getSizeRange() {
		return sizeRange;
	}

	public Range<Integer> getStrLengthRange() {
		return strLengthRange;
	}

	public Range<Byte> getByteRange() {
		return byteRange;
	}

	public Range<Short> getShortRange() {
		return shortRange;
	}

	public Range<Integer> getIntRange() {
		return intRange;
	}

	public Range<Long> getLongRange() {
		return longRange;
	}

	public Range<Long> getFloatRange() {
		return floatRange;
	}

	public Range<Long> getDoubleRange() {
		return doubleRange;
	}

	public Optional<Boolean> getDefaultBoolean() {
		return defaultBoolean;
	}

	public Range<Character> getCharRange() {
		return charRange;
	}

	public String[] getSeed() {
		return seed;
	}

	public Range<Date> getDateRange() {
		return dateRange;
	}

	public int getDecimalScale() {
		return decimalScale;
	}

	public int getDepth() {
		return depth;
	}

	public boolean isMockNull() {
		return mockNull;
	}

	public MockConfig getParent() {
		return parent;
	}

	/**
	 * 获取根Config
	 *
	 * @return 根Config
	 */
	public MockConfig getRootConfig() {
		if (parent == null) {
			return this;
		}
		return parent.getRootConfig();
	}

	/**
	 * The config is reparented to this even if it had another parent. Registering a name key again
	 * replaces the earlier config for that key.
	 */
	public void registerSub(MockConfig config, String... names) {
		config.parent = this;
		if (matcher == null) {
			matcher = new MockConfigMatcher();
		}
		this.matcher.register(config, names);
	}

	/**
	 * Each entry is compiled at registration, so a bad pattern throws here rather than at lookup.
	 * Lookup uses Matcher.find, so a pattern may match any part of a name.
	 */
	public void registerSubRegex(MockConfig config, String... names) {
		config.parent = this;
		if (matcher == null) {
			matcher = new MockConfigMatcher();
		}
		this.matcher.registerRegex(config, names);
	}

	@Override
	public String toString() {
		return "MockConfig{" + "locale=" + locale + ", matcher=" + matcher + ", sizeRange=" + sizeRange + ", strLengthRange=" + strLengthRange + ", byteRange=" + byteRange +
		       ", charRange=" +
		       charRange + ", shortRange=" + shortRange + ", intRange=" + intRange + ", longRange=" + longRange + ", floatRange=" + floatRange + ", doubleRange=" +
		       doubleRange + ", dateRange=" + dateRange + ", defaultBoolean=" + defaultBoolean + ", seed=" + Arrays.toString(seed) + ", decimalScale=" + decimalScale +
		       ", depth=" + depth + ", mockNull=" + mockNull + '}';
	}

	public static final MockConfigBuilder builder() {
		return new MockConfigBuilder();
	}

	/**
	 * Each call writes straight into the wrapped MockConfig, so using a builder again after build
	 * keeps changing the config it returned.
	 */
	public static final class MockConfigBuilder {

		MockConfig mockConfig;

		private MockConfigBuilder() {
			mockConfig = new MockConfig(Locale.getDefault());
		}

		public static MockConfigBuilder aMockConfig() {
			return new MockConfigBuilder();
		}

		public MockConfigBuilder withLocale(Locale locale) {
			mockConfig.locale = locale;
			// The Faker is bound to the locale it was created with, so setting only locale would
			// leave generation in the old locale.
			mockConfig.faker = new Faker(locale);
			return this;
		}

		public MockConfigBuilder addMatcher(MockConfig config, String... names) {
			mockConfig.registerSub(config, names);
			return this;
		}

		public MockConfigBuilder addRegexMatcher(MockConfig config, String... names) {
			mockConfig.registerSubRegex(config, names);
			return this;
		}

		public MockConfigBuilder withSizeRange(Range<Integer> defaultSize) {
			mockConfig.sizeRange = defaultSize;
			return this;
		}

		public MockConfigBuilder withSizeRange(int min, int max) {
			return this.withSizeRange(new Range<>(min, max));
		}

		public MockConfigBuilder withStrLengthRange(Range<Integer> defaultStringLength) {
			mockConfig.strLengthRange = defaultStringLength;
			return this;
		}

		public MockConfigBuilder withStrLengthRange(int min, int max) {
			return this.withStrLengthRange(new Range<>(min, max));
		}

		public MockConfigBuilder withByteRange(Range<Byte> defaultByte) {
			mockConfig.byteRange = defaultByte;
			return this;
		}

		public MockConfigBuilder withByteRange(byte min, byte max) {
			return this.withByteRange(new Range<>(min, max));
		}

		public MockConfigBuilder withCharRange(Range<Character> defaultChar) {
			mockConfig.charRange = defaultChar;
			return this;
		}

		public MockConfigBuilder withCharRange(Character min, Character max) {
			return this.withCharRange(new Range<>(min, max));
		}

		public MockConfigBuilder withShortRange(Range<Short> defaultShort) {
			mockConfig.shortRange = defaultShort;
			return this;
		}

		public MockConfigBuilder withShortRange(int min, int max) {
			// Both ints are narrowed to short, so out-of-range values wrap: 40000 becomes -25536.
			return this.withShortRange(new Range<>((short) min, (short) max));
		}

		public MockConfigBuilder withIntRange(Range<Integer> defaultInt) {
			mockConfig.intRange = defaultInt;
			return this;
		}

		public MockConfigBuilder withIntRange(int min, int max) {
			return this.withIntRange(new Range<>(min, max));
		}

		public MockConfigBuilder withLongRange(Range<Long> defaultLong) {
			mockConfig.longRange = defaultLong;
			return this;
		}

		public MockConfigBuilder withLongRange(long min, long max) {
			return this.withLongRange(new Range<>(min, max));
		}

		public MockConfigBuilder withFloatRange(Range<Long> defaultFloat) {
			mockConfig.floatRange = defaultFloat;
			return this;
		}

		public MockConfigBuilder withFloatRange(long min, long max) {
			return this.withFloatRange(new Range<>(min, max));
		}

		public MockConfigBuilder withDoubleRange(Range<Long> defaultDouble) {
			mockConfig.doubleRange = defaultDouble;
			return this;
		}

		public MockConfigBuilder withDoubleRange(long min, long max) {
			return this.withDoubleRange(new Range<>(min, max));
		}

		public MockConfigBuilder withDateRange(Range<Date> defaultDate) {
			mockConfig.dateRange = defaultDate;
			return this;
		}

		public MockConfigBuilder withDateRange(Date min, Date max) {
			return this.withDateRange(new Range<>(min, max));
		}

		public MockConfigBuilder withDefaultBoolean(Optional<Boolean> defaultBoolean) {
			mockConfig.defaultBoolean = defaultBoolean;
			return this;
		}

		public MockConfigBuilder withDefaultBoolean(Boolean defaultBoolean) {
			// A null argument becomes an empty Optional, which restores random booleans.
			mockConfig.defaultBoolean = Optional.ofNullable(defaultBoolean);
			return this;
		}

		public MockConfigBuilder withSeed(String... seed) {
			// A null array is ignored and keeps any earlier seed. Otherwise the values are copied,
			// so later edits to the caller's array do not reach the config. An empty array makes
			// MockContext fall back to random strings.
			if (seed != null) {
				mockConfig.seed = Arrays.stream(seed).toArray(String[]::new);
			}
			return this;
		}

		public MockConfigBuilder withDecimalScale(int decimalScale) {
			mockConfig.decimalScale = decimalScale;
			return this;
		}

		public MockConfigBuilder withDepth(int depth) {
			mockConfig.depth = depth;
			return this;
		}

		public MockConfigBuilder withMockNull(boolean flag) {
			mockConfig.mockNull = flag;
			return this;
		}

		/**
		 * 注册子Config
		 * 其名称必须用*标注，如 Student* *Student *Stu* 或指定固定key
		 *
		 * @param names 要注册的名称
		 */
		public MockConfigBuilder withSub(String... names) {
			if (names == null) {
				throw new IllegalArgumentException("MockConfigBuilder withSub names can not be null");
			}
			// The child is always attached to the root, not to this builder's config, so calling
			// withSub on a sub builder adds a sibling, not a grandchild.
			MockConfig rootConfig = mockConfig.getRootConfig();
			// The child starts from defaults and the default locale, so ranges set on the root do
			// not carry into it.
			MockConfigBuilder subBuilder = new MockConfigBuilder();
			if (rootConfig.matcher == null) {
				rootConfig.matcher = new MockConfigMatcher();
			}
			rootConfig.registerSub(subBuilder.mockConfig, names);
			// Later with* calls in the chain configure the child.
			return subBuilder;
		}

		public MockConfigBuilder withSubRegex(String... regexes) {
			if (regexes == null) {
				throw new IllegalArgumentException("MockConfigBuilder withSub names can not be null");
			}
			// Follows withSub, but the keys are regexes.
			MockConfig rootConfig = mockConfig.getRootConfig();
			MockConfigBuilder subBuilder = new MockConfigBuilder();
			if (rootConfig.matcher == null) {
				rootConfig.matcher = new MockConfigMatcher();
			}
			rootConfig.registerSubRegex(subBuilder.mockConfig, regexes);
			return subBuilder;
		}

		public MockConfig build() {
			// Returns the root even from a sub builder. For example, builder().withIntRange(1,
			// 9).withSub("id").withIntRange(0, 1).build() yields the root with an "id" child
			// attached.
			return mockConfig.getRootConfig();
		}
	}
}
