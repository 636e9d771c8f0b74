package com.renrelin.msf.base.support;

import com.renrelin.msf.commons.base.support.configuration.EnableCommonsBase;
import com.renrelin.msf.commons.base.support.configuration.EnableCommonsXss;

import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.Import;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * The base part switched on as the program does (EnableCommonsBase, EnableCommonsXss), with the
 * tests' own mapper, service and controller.
 */
@SpringBootConfiguration
@EnableAutoConfiguration
@EnableCommonsBase
@EnableCommonsXss
@MapperScan(basePackageClasses = BaseTestItemMapper.class, markerInterface = tk.mybatis.mapper.common.Mapper.class)
@Import({BaseTestItemService.class, BaseTestItemController.class})
public class BaseTestApplication {
}
