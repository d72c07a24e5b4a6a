package io.github.quasanor.mocker;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

/**
 * Maps names to sub-configs by exact, prefix, suffix, substring or regex match.
 */
public class MockConfigMatcher {

	//start match
	private Map<String, MockConfig> headMatch = new HashMap<>();

	//end match
	private Map<String, MockConfig> tailMatch = new HashMap<>();

	//like match
	private Map<String, MockConfig> likeMatch = new HashMap<>();

	//full match
	private Map<String, MockConfig> fullMatch = new HashMap<>();

	//regex match
	private Map<Pattern, MockConfig> patternMatch = new HashMap<>();

	/**
	 * 注册MockConfig
	 *
	 * @param config MockConfig实体
	 * @param names  MockConfig应用的对象名称，如需模糊匹配需要用*标注，如 *Student* Stu* *Stu
	 */
	public void register(MockConfig config, String... names) {
		if (names == null) {
			return;
		}
		// Each name lands in exactly one map. "*Stu*" goes to likeMatch as "Stu", "*Stu" to
		// tailMatch, "Stu*" to headMatch, and "Stu" to fullMatch. A lone "*" goes to likeMatch as
		// "", which every name contains. Registering the same key again replaces the earlier config.
		for (String name : names) {
			if (name.startsWith("*") && name.endsWith("*")) {
				this.likeMatch.put(name.substring(1, Math.max(1, name.length() - 1)), config);
			}
			if (name.startsWith("*") && !name.endsWith("*")) {
				this.tailMatch.put(name.substring(1), config);
			}
			if (!name.startsWith("*") && name.endsWith("*")) {
				this.headMatch.put(name.substring(0, name.length() - 1), config);
			}
			if (!name.startsWith("*") && !name.endsWith("*")) {
				this.fullMatch.put(name, config);
			}
		}
	}

	/**
	 * 注册MockConfig
	 *
	 * @param config MockConfig对象
	 * @param names  MockConfig对象的正则表达式
	 */
	public void registerRegex(MockConfig config, String... names) {
		if (names == null) {
			return;
		}
		for (String name : names) {
			// Patterns are compiled at registration, so an invalid regex fails here with
			// PatternSyntaxException.
			this.patternMatch.put(Pattern.compile(name), config);
		}
	}

	/**
	 * 寻找指定名称的MockConfig，若找不到则返回指定的MockConfig
	 *
	 * @param name          要寻找的名称
	 * @param defaultConfig 找不到时使用的MockConfig
	 * @return 找到的MockConfig或defaultConfig
	 */
	public MockConfig find(String name, MockConfig defaultConfig) {
		if (name == null) {
			return defaultConfig;
		}
		// Kinds are tried in order: full, head, tail, like, then regex. The first kind with any
		// match wins. Within a kind, findAny over HashMap keys means the pick among several
		// matching keys does not follow registration order.
		Optional<String> key = fullMatch.keySet().stream().filter(name::equals).findAny();
		// fullMatch
		if (key.isPresent()) {
			return fullMatch.get(key.get());
		}
		// headMatch
		key = headMatch.keySet().stream().filter(name::startsWith).findAny();
		if (key.isPresent()) {
			return headMatch.get(key.get());
		}
		// tailMatch
		key = tailMatch.keySet().stream().filter(name::endsWith).findAny();
		if (key.isPresent()) {
			return tailMatch.get(key.get());
		}
		// likeMatch
		key = likeMatch.keySet().stream().filter(name::contains).findAny();
		if (key.isPresent()) {
			return likeMatch.get(key.get());
		}
		// find() accepts a match anywhere in the name; the pattern need not cover the whole name.
		Optional<Pattern> pattern = patternMatch.keySet().stream().filter(it -> it.matcher(name).find()).findAny();
		if (pattern.isPresent()) {
			return patternMatch.get(pattern.get());
		}
		return defaultConfig;
	}

	/**
	 * 寻找指定名称的MockConfig，若找不到则抛出异常
	 *
	 * @param name name
	 * @return MockConfig
	 */
	public MockConfig find(String name) {
		if (name == null) {
			throw new MockException("MockConfigMatcher can not find by null name.");
		}
		// Passing null as the default makes a miss show up as null.
		MockConfig mockConfig = this.find(name, null);
		if (mockConfig == null) {
			throw new MockException("can not find MockConfig match the name: " + name);
		}
		return mockConfig;
	}

	@Override
	public String toString() {
		return "MockConfigMatcher{" + "headMatch=" + headMatch + ", tailMatch=" + tailMatch + ", likeMatch=" + likeMatch + ", fullMatch=" + fullMatch +
		       ", patternMatch=" + patternMatch + '}';
	}
}
