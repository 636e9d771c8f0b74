/*
 * Starts the whole program on a random port and checks three things. First, each Feign client
 * interface in seven client packages must be a bean. Second, the menu codes and the tree built
 * from the menu data must match. Third, an organisation lookup must return the expected password
 * settings.
 */
package com.renrelin.msf.core;

import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.commons.base.service.BaseEntityService;
import com.renrelin.msf.commons.base.service.BaseEntityServiceImpl;
import com.renrelin.msf.commons.model.tree.ZtreeNode;
import com.renrelin.msf.core.client.MenuClient;
import com.renrelin.msf.core.model.organization.Organization;
import com.renrelin.msf.core.model.organization.PasswordSettings;
import com.renrelin.msf.starter.core.service.menu.MenuItemService;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.ClassUtils;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The program with its Feign clients, against the core/org stand-in it starts (stubs/core-org.json).
 */
@SpringBootTest(classes = UserServiceApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CoreOrgClientsTest {

    @Autowired
    private ApplicationContext context;

    @Autowired
    private MenuClient menuClient;

    @Autowired
    private MenuItemService menuItemServiceImpl;

    @Test
    void contextHoldsEveryClientOfEveryPart() throws ClassNotFoundException {
        // The default scanner skips interfaces, so isCandidateComponent is overridden to accept
        // interfaces only, which is what Feign clients are.
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {
            @Override
            protected boolean isCandidateComponent(AnnotatedBeanDefinition beanDefinition) {
                return beanDefinition.getMetadata().isInterface();
            }
        };
        scanner.addIncludeFilter(new AnnotationTypeFilter(FeignClient.class));
        Set<String> parts = new TreeSet<>();
        for (String pkg : new String[]{"com.renrelin.msf.core.client", "com.renrelin.msf.org.client", "com.renrelin.msf.workflow.client",
                "com.renrelin.msf.ms.client", "com.renrelin.msf.upload.client", "com.renrelin.msf.scheduling.client", "com.renrelin.msf.user.client"}) {
            for (BeanDefinition definition : scanner.findCandidateComponents(pkg)) {
                // The scan yields only class names. Loading the class lets getBean look the client
                // up by type, and as() names the client if the check fails.
                Class<?> client = ClassUtils.forName(definition.getBeanClassName(), null);
                assertThat(context.getBean(client)).as(client.getName()).isNotNull();
                parts.add(pkg);
            }
        }
        // The set records which packages had at least one client. The three named here must
        // appear, while the others may have none.
        assertThat(parts).contains("com.renrelin.msf.core.client", "com.renrelin.msf.org.client", "com.renrelin.msf.workflow.client");
    }

    @Test
    void menuCodesAndTreeComeFromTheStandIn() {
        // There are five codes, each mapping a code name to its menu id; for example, report maps
        // to 5.
        assertThat(menuClient.getMenuCodes().getData()).hasSize(5).containsEntry("system:user", 2L).containsEntry("report", 5L);

        List<ZtreeNode> tree = menuItemServiceImpl.getMenuTree();
        // The tree has two roots, ids 1 and 5. Node 3 sits under 2, which sits under 1, and getpId
        // gives 3's parent.
        assertThat(tree).extracting(ZtreeNode::getId).containsExactly("1", "5");
        ZtreeNode system = tree.get(0);
        assertThat(system.getIsParent()).isTrue();
        assertThat(system.getChildren()).extracting(ZtreeNode::getId).containsExactly("2", "4");
        ZtreeNode add = system.getChildren().get(0).getChildren().get(0);
        assertThat(add.getId()).isEqualTo("3");
        assertThat(add.getpId()).isEqualTo("2");
    }

    @Test
    void organisationLookupReturnsTheStandInsSettings() {
        // as the user service's own services get it: BaseEntityServiceImpl with the program's beans
        BaseEntityService service = context.getAutowireCapableBeanFactory().createBean(BaseEntityServiceImpl.class);

        // getOrg with an id fetches that organisation. Organisation 2 requires at least 6
        // characters and has no complexity rule.
        Organization branch = service.getOrg("2");
        assertThat(branch.getSettings().getPassword().getMinLength()).isEqualTo(6);
        assertThat(branch.getSettings().getPassword().getComplexity()).isEqualTo(PasswordSettings.Complexity.NONE);

        // no logged-in user: the stand-in's default organization
        PasswordSettings password = service.getOrg().getSettings().getPassword();
        // The default organisation remembers three past passwords, and its complexity pattern
        // rejects letters alone but accepts letters mixed with digits.
        assertThat(password.getHistory()).isEqualTo(3);
        assertThat(password.getComplexity().getPattern().matcher("abcdefgh").matches()).isFalse();
        assertThat(password.getComplexity().getPattern().matcher("abcd1234").matches()).isTrue();
    }
}
