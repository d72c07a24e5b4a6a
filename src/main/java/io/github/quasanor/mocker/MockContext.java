package io.github.quasanor.mocker;

import io.github.quasanor.mocker.anno.Bool;
import io.github.quasanor.mocker.anno.DateMock;
import io.github.quasanor.mocker.anno.DoubleMock;
import io.github.quasanor.mocker.anno.IntMock;
import io.github.quasanor.mocker.anno.Length;
import io.github.quasanor.mocker.anno.LongMock;
import io.github.quasanor.mocker.anno.Size;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * Per-mock state: the current nesting depth and the stack of names being mocked. Each value
 * generator resolves the config matched for its name, and annotation bounds take precedence over
 * config ranges.
 */
public class MockContext {

	private int currentDepth = 0;
	private MockerBean mocker;
	private LinkedList<String> paths = new LinkedList<>();

	public MockContext(MockerBean mocker) {
		this.mocker = mocker;
	}

	/**
	 * 自减少mock depth
	 */
	public void decDepth() {
		currentDepth--;
	}

	/**
	 * 自增长mock depth
	 */
	public void incDepth() {
		currentDepth++;
		// The limit comes from the mocker's own config, not from a matched sub-config. With depth
		// 10, the eleventh nested incDepth throws, so every incDepth must be paired with a
		// decDepth.
		if (currentDepth > this.mocker.getMockConfig().getDepth()) {
			throw new MockException("Mock depth over the max: " + this.mocker.getMockConfig().getDepth());
		}
	}

	/**
	 * 生成随机数组或集合的长度
	 *
	 * @param name name
	 * @param size 数组长度注解
	 * @return size
	 */
	public int mockSize(String name, Size size) {
		MockConfig matchedConfig = this.mocker.getMockConfig().getMatchedConfig(name);
		if (size != null) {
			return matchedConfig.getFaker().number().numberBetween(size.min(), size.max());
		}
		return matchedConfig.getFaker().number().numberBetween(matchedConfig.getSizeRange().getLower(), matchedConfig.getSizeRange().getUpper());
	}

	/**
	 * 生成随机byte
	 *
	 * @param name name
	 * @param mock 注解
	 * @return byte
	 */
	public byte mockByte(String name, IntMock mock) {
		MockConfig matchedConfig = this.mocker.getMockConfig().getMatchedConfig(name);
		if (mock != null) {
			return (byte) matchedConfig.getFaker().number().numberBetween(mock.min(), mock.max());
		}
		// The byte bounds are widened to int for Faker, and the result is cast back to byte.
		return (byte) matchedConfig.getFaker().number().numberBetween(matchedConfig.getByteRange().getLower(), matchedConfig.getByteRange().getUpper());
	}

	/**
	 * 生成随机char
	 *
	 * @param name name
	 * @param mock 注解
	 * @return char
	 */
	public char mockChar(String name, IntMock mock) {
		MockConfig matchedConfig = this.mocker.getMockConfig().getMatchedConfig(name);
		if (mock != null) {
			return (char) matchedConfig.getFaker().number().numberBetween(mock.min(), mock.max());
		}
		return (char) matchedConfig.getFaker().number().numberBetween(matchedConfig.getCharRange().getLower(), matchedConfig.getCharRange().getUpper());
	}

	/**
	 * 生成随机short
	 *
	 * @param name name
	 * @param mock 注解
	 * @return short
	 */
	public short mockShort(String name, IntMock mock) {
		MockConfig matchedConfig = this.mocker.getMockConfig().getMatchedConfig(name);
		if (mock != null) {
			// Annotation bounds outside the short range wrap on the cast. For example, 40000
			// becomes -25536.
			return (short) matchedConfig.getFaker().number().numberBetween(mock.min(), mock.max());
		}
		return (short) matchedConfig.getFaker().number().numberBetween(matchedConfig.getShortRange().getLower(), matchedConfig.getShortRange().getUpper());
	}

	/**
	 * 生成随机int
	 *
	 * @param name name
	 * @param mock 注解
	 * @return int
	 */
	public int mockInt(String name, IntMock mock) {
		MockConfig matchedConfig = this.mocker.getMockConfig().getMatchedConfig(name);
		if (mock != null) {
			return matchedConfig.getFaker().number().numberBetween(mock.min(), mock.max());
		}
		return matchedConfig.getFaker().number().numberBetween(matchedConfig.getIntRange().getLower(), matchedConfig.getIntRange().getUpper());
	}

	/**
	 * 生成随机long
	 *
	 * @param name name
	 * @param mock 注解
	 * @return long
	 */
	public long mockLong(String name, LongMock mock) {
		MockConfig matchedConfig = this.mocker.getMockConfig().getMatchedConfig(name);
		if (mock != null) {
			return matchedConfig.getFaker().number().numberBetween(mock.min(), mock.max());
		}
		return matchedConfig.getFaker().number().numberBetween(matchedConfig.getLongRange().getLower(), matchedConfig.getLongRange().getUpper());
	}

	/**
	 * 生成随机float
	 *
	 * @param name name
	 * @param mock 注解
	 * @return float
	 */
	public float mockFloat(String name, DoubleMock mock) {
		MockConfig matchedConfig = this.mocker.getMockConfig().getMatchedConfig(name);
		if (mock != null) {
			return (float) matchedConfig.getFaker().number().randomDouble(mock.scale(), mock.min(), mock.max());
		}
		// The double from Faker is narrowed to float, so digits beyond float precision are lost.
		return (float) matchedConfig.getFaker().number().randomDouble(matchedConfig.getDecimalScale(), matchedConfig.getFloatRange().getLower(),
				matchedConfig.getFloatRange().getUpper());
	}

	/**
	 * 生成随机double
	 *
	 * @param name name
	 * @param mock mock注解
	 * @return Double
	 */
	public double mockDouble(String name, DoubleMock mock) {
		MockConfig matchedConfig = this.mocker.getMockConfig().getMatchedConfig(name);
		if (mock != null) {
			return matchedConfig.getFaker().number().randomDouble(mock.scale(), mock.min(), mock.max());
		}
		return matchedConfig.getFaker().number().randomDouble(matchedConfig.getDecimalScale(), matchedConfig.getDoubleRange().getLower(),
				matchedConfig.getDoubleRange().getUpper());
	}

	/**
	 * 生成随机BigInteger
	 *
	 * @param name name
	 * @param mock mock longMock
	 * @return bigInteger
	 */
	public BigInteger mockBigInteger(String name, LongMock mock) {
		// The value always fits in a long because it comes from mockLong.
		return BigInteger.valueOf(mockLong(name, mock));
	}

	/**
	 * 生成随机BigDecimal
	 *
	 * @param name name
	 * @param mock mock
	 * @return BigDecimal
	 */
	public BigDecimal mockBigDecimal(String name, DoubleMock mock) {
		// BigDecimal.valueOf goes through Double.toString, so the scale follows that string. For
		// example, 1.5 gives scale 1.
		return BigDecimal.valueOf(mockDouble(name, mock));
	}

	/**
	 * 生成随机字符串
	 *
	 * @param name name
	 * @param mock mock
	 * @return string
	 */
	public String mockString(String name, Length mock) {
		MockConfig matchedConfig = this.mocker.getMockConfig().getMatchedConfig(name);
		if (mock != null) {
			// An annotation takes precedence over the seed. The length falls in [min, max), with
			// max exclusive.
			return RandomStringUtils.randomAlphanumeric(mock.min(), mock.max());
		}
		String[] seed = matchedConfig.getSeed();
		if (seed != null && seed.length > 0) {
			// The shuffle works on a copy, so the config's seed array, which threads may share, is
			// never reordered. Only the first element is returned. An empty seed falls through to a
			// random string.
			List<String> strings = Arrays.asList(seed.clone());
			Collections.shuffle(strings);
			return strings.get(0);
		}
		return RandomStringUtils.randomAlphanumeric(matchedConfig.getStrLengthRange().getLower(), matchedConfig.getStrLengthRange().getUpper());
	}

	/**
	 * 随机生成true false
	 *
	 * @param name name
	 * @param bool bool
	 * @return true or false
	 */
	public boolean mockBoolean(String name, Bool bool) {
		MockConfig matchedConfig = this.mocker.getMockConfig().getMatchedConfig(name);
		if (bool != null) {
			return bool.value();
		}
		// orElse evaluates its argument first, so a random boolean is drawn even when a default is
		// set.
		return matchedConfig.getDefaultBoolean().orElse(matchedConfig.getFaker().bool().bool());
	}

	public int getCurrentDepth() {
		return currentDepth;
	}

	public MockerBean getMocker() {
		return mocker;
	}

	/**
	 * MockJavaDate
	 *
	 * @param name name
	 * @param mock 注解
	 * @return java.util.Date
	 */
	public Date mockDate(String name, DateMock mock) {
		MockConfig matchedConfig = this.mocker.getMockConfig().getMatchedConfig(name);
		// These defaults apply when neither source gives a bound. Here the upper year is 1900 +
		// 1000, month index 11, day 31.
		Date min = new Date(0L), max = new Date(1000, 11, 31);
		if (mock != null) {
			// When an annotation is present, the config range is ignored entirely. An empty
			// annotation string keeps the default for that side.
			if (!mock.min().isEmpty()) {
				min = Utils.fromString(mock.min());
			}
			if (!mock.max().isEmpty()) {
				max = Utils.fromString(mock.max());
			}
		}
		else if (matchedConfig.getDateRange() != null) {
			// A null bound in the config keeps the default for that side.
			if (matchedConfig.getDateRange().getLower() != null) {
				min = matchedConfig.getDateRange().getLower();
			}
			if (matchedConfig.getDateRange().getUpper() != null) {
				max = matchedConfig.getDateRange().getUpper();
			}
		}
		return matchedConfig.getFaker().date().between(min, max);
	}

	public void removePath() {
		// Removing from an empty path does nothing.
		if (!paths.isEmpty()) {
			paths.removeFirst();
		}
	}

	public void addPath(String name) {
		// Null names are not recorded. The newest name goes to the head.
		if (name != null) {
			paths.addFirst(name);
		}
	}

	public String getFullPath() {
		StringBuilder sb = new StringBuilder();
		// Names are joined from oldest to newest, each followed by a dot. For example, pushing "a"
		// then "b" gives "a.b.", and an empty path gives "".
		Iterator<String> stringIterator = paths.descendingIterator();
		while (stringIterator.hasNext()) {
			sb.append(stringIterator.next()).append(".");
		}
		return sb.toString();
	}
}
