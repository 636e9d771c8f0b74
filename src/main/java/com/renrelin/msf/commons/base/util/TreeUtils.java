/*
 * Turns flat entity lists into a ZtreeNode forest: each root becomes a node, and generateNodes
 * recursively attaches every child entity whose parent equals that node's id, so descendants nest
 * to any depth. One map is shared by all roots of a single getTree call, so a child id is attached
 * at most once, even when it is listed twice. The type string is copied onto every node.
 */
package com.renrelin.msf.commons.base.util;

import com.renrelin.msf.commons.model.base.BusinessFullHierarchicalEntityWithOrg;
import com.renrelin.msf.commons.model.tree.ZtreeNode;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class TreeUtils {

	private TreeUtils(){

	}

	public static List<ZtreeNode> getTree(List<? extends BusinessFullHierarchicalEntityWithOrg> rootNodes,
										  List<? extends BusinessFullHierarchicalEntityWithOrg> childNodes, String type){
		List<ZtreeNode> ztreeNodes = new ArrayList<ZtreeNode>();

		if(CollectionUtils.isNotEmpty(rootNodes)) {
			// tracks child ids already placed in the tree, mapped to their parent id
			Map<String, String> map = Maps.newHashMapWithExpectedSize(childNodes == null ? 0 : childNodes.size());
			rootNodes.forEach(entity -> {
				ztreeNodes.add(generateNodes(entity, map, childNodes, type));
			});
		}
		return ztreeNodes;
	}

	public static List<ZtreeNode> getTree(List<? extends BusinessFullHierarchicalEntityWithOrg> rootNodes,
										  List<? extends BusinessFullHierarchicalEntityWithOrg> childNodes){
		// Passes a null type, which is handed unchanged to each ZtreeNode constructor.
		return getTree(rootNodes, childNodes, null);
	}

	/**
	 * Depth-first: children are tested in list order, and the recursive call records grandchildren
	 * in the map before the next sibling is tested. Example: roots [A] and children [B (parent A),
	 * C (parent B)] give A→B→C, and the map ends as {B=A, C=B}.
	 */
	private static ZtreeNode generateNodes(BusinessFullHierarchicalEntityWithOrg entity,
											Map<String, String> map, List<? extends BusinessFullHierarchicalEntityWithOrg> childNodes, String type){
		// Entity ids must be Strings; any other id type fails this cast with a ClassCastException.
		ZtreeNode ztreeNode = new ZtreeNode((String) entity.getId(), type, entity.getName());
		List<ZtreeNode> childrenZtreeNodes = new ArrayList<ZtreeNode>();
		if(CollectionUtils.isNotEmpty(childNodes)) {
			childNodes.stream().filter(childEntity -> !map.containsKey(childEntity.getId()))
					.filter(childEntity -> StringUtils.equals(childEntity.getParent(), (String) entity.getId()))
					.forEach(childEntity -> {
						map.put((String) childEntity.getId(), childEntity.getParent());
						childrenZtreeNodes.add(generateNodes(childEntity, map, childNodes, type));
					});
		}
		ztreeNode.setChildren(childrenZtreeNodes);
		ztreeNode.setpId(entity.getParent());
		// True only when at least one child was attached, so a node with no children is a leaf.
		ztreeNode.setIsParent(!childrenZtreeNodes.isEmpty());
		return ztreeNode;
	}


}
