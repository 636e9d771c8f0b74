/*
 * Declares the generic REST operations for an entity type T as Spring request mappings, and each
 * one returns an ApiResponseResult. Single-record reads, updates and deletes address the record
 * through an id path segment. Listing, inserting and batch deleting carry their input in the
 * request body instead.
 */
package com.renrelin.msf.commons.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.filter.FilterModel;
import com.renrelin.msf.commons.model.page.PageDataModel;

import java.util.List;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public interface BaseClient<T> {

    @RequestMapping(value = "/{id}", method = RequestMethod.GET)
    ApiResponseResult<T> selectById(@PathVariable(value = "id") String id);

    /**
     * POST rather than GET lets the whole FilterModel travel in the body, and the matching records
     * come back wrapped in a PageDataModel.
     */
    @RequestMapping(value = "/list", method = RequestMethod.POST)
    ApiResponseResult<PageDataModel<T>> list(@RequestBody FilterModel filterModel);

    @RequestMapping(method = RequestMethod.POST)
    ApiResponseResult insert(@RequestBody @Valid T entity);

    @RequestMapping(value = "/{id}", method = RequestMethod.PUT)
    ApiResponseResult update(@PathVariable("id") String id, @RequestBody @Valid T entity);

    @RequestMapping(value = "/{id}", method = RequestMethod.DELETE)
    ApiResponseResult delete(@PathVariable("id") String id);

    /**
     * No id segment here, which keeps this mapping apart from the single delete above; the ids go
     * in the body of the DELETE request.
     */
    @RequestMapping(method = RequestMethod.DELETE)
    ApiResponseResult batchDelete(@RequestBody List<String> ids);
}
