/*
 * Spring condition behind ConditionalOnMutilPropertyValue: it matches when a listed property, read
 * from the environment as a list, shares a value with havingValue, compared ignoring case.
 */
package com.renrelin.msf.mq.config;

import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class ConditionalOnMutilPropertyValueCondition implements Condition {
 
	@Override
	public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {

		Map<String, Object> annotationAttributes = metadata
				.getAnnotationAttributes(ConditionalOnMutilPropertyValue.class.getName());

		if (annotationAttributes != null) {

			String[] propNames = (String[])annotationAttributes.get("name");
			String[] envFitValues = (String[])annotationAttributes.get("havingValue");
			
			// With no expected values nothing can match, so the condition fails before any
			// property is read.
			if(0 == envFitValues.length){
				return false;
			}
			
			for(String propName : propNames) {
			
				List<String> propValues =
					context.getEnvironment().getProperty(propName, List.class);
				
				// Only the first name whose list is present and non-empty decides; e.g. names a,b
				// with a=kafka and havingValue RABBITMQ fails even if b=rabbitmq.
				if(propValues != null && !propValues.isEmpty()) {
				
					return hasFitValue(propValues, envFitValues);
				}
			}
		}
		
		return false;
	}
	

	public boolean hasFitValue(List<String> propValues, String[] envFitValues){
		for(String propVal: propValues) {
			for (String envFitValue: envFitValues) {
				
				if(envFitValue.equalsIgnoreCase(propVal)) {
					return true;
				}
			}
		}
		
		return false;
	}
}
