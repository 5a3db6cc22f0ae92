package ui.config;

/**
 * Callback that receives a ConfigBuilder and sets options on it.
 */
public interface Configurer {
    void configure(ConfigBuilder builder);
}
