package io.github.quasanor.mocker;

/**
 * Base for generators that keep the MockConfig passed at construction and expose it through
 * getMockConfig.
 */
public abstract class ConfiguredTypeGenerator<T> implements TypeGenerator<T> {

	protected MockConfig mockConfig;

	protected ConfiguredTypeGenerator(MockConfig defaultConfig) {
		this.mockConfig = defaultConfig;
	}

	/**
	 * get the target type's MockConfig
	 *
	 * @return MockConfig of target type
	 */
	public MockConfig getMockConfig() {
		return mockConfig;
	}
}
