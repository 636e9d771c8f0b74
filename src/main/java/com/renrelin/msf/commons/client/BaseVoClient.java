/*
 * Declares only the two delete mappings of a generic client: one by an id path segment, one batch
 * delete with ids in the DELETE body. Neither method uses T.
 */
package com.renrelin.msf.commons.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;

import java.util.List;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public interface BaseVoClient<T> {

    @RequestMapping(value = "/{id}", method = RequestMethod.DELETE)
    ApiResponseResult delete(@PathVariable("id") String id);

    @RequestMapping(method = RequestMethod.DELETE)
    ApiResponseResult batchDelete(@RequestBody List<String> ids);
}
