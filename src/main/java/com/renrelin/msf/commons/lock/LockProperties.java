/*
 * Binds the commons.lock.type setting to a LockType, which stays REDISSON when the setting is
 * absent.
 */
package com.renrelin.msf.commons.lock;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "commons.lock")
public class LockProperties {

    private LockType type = LockType.REDISSON;

    public LockType getType() {
        return type;
    }

    public void setType(LockType type) {
        this.type = type;
    }
}
