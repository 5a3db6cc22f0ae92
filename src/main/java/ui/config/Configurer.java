package ui.config;

import com.google.firebase.encoders.config.EncoderConfig;

/**
 * Callback that receives an EncoderConfig and sets options on it.
 */
public interface Configurer {
    void configure(EncoderConfig<?> builder);
}
