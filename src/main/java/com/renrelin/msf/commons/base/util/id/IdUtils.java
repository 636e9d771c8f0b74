/*
 * Static facade over an IdGenerator: each newly constructed IdUtils becomes the shared instance,
 * and generateId passes the call to its generator.
 */
package com.renrelin.msf.commons.base.util.id;

public class IdUtils {

    private final IdGenerator idGenerator;

    private static IdUtils instance;

    /**
     * @param idGenerator ID生成器
     */
    public IdUtils(IdGenerator idGenerator) {
        this.idGenerator = idGenerator;
        instance = this;
    }

    private Long newId(Object entity) {
        return idGenerator.generateId(entity);
    }

    /**
     * 生成ID
     *
     * @param entity 实体类或实体类Class
     * @return ID
     */
    public static Long generateId(Object entity) {
        if (instance == null) {
            // Returns null, rather than failing, until some IdUtils has been constructed.
            return null;
        }
        return instance.newId(entity);
    }
}
