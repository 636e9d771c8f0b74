package com.renrelin.msf.commons.base.support.script.mvel;

public class ModelUtils
{

    /**
     * 
     * Returns the inner wrapped model object or null if none
     * 
     * @param model model root
     * @param <T> object type
     * @return the inner wrapped model object or null
     */
    public static <T> T getObject(Model<T> model) {
        // A null model reads as null rather than throwing.
        return model == null ? null : model.getObject();
    }

    /**
     * 
     * Sets the inner wrapped model object
     * 
     * @param model root Model
     * @param object the object to wrap in the model
     */
    public static void setObject(Model model, Object object) {
        // Setting on a null model is silently ignored.
        if (model != null) {
            model.setObject(object);
        }
    }
    
    /**
     * 
     * Returns the inner wrapped model as String
     * 
     * @param model root model
     * @return the inner wrapped model as String
     */
    public static String getObjectAsString(Model<?> model) {
        Object modelValue = getObject(model);
        // A null model or null value gives the text "null", unlike ModelImpl.toString, which gives
        // "".
        return String.valueOf(modelValue);
    }

}
