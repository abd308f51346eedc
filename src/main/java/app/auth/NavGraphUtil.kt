/*
 * Inflates a base navigation graph and overlays graphs whose resource names are the base name with
 * a given prefix, then rewrites placeholder deep-link schemes. An overlay either adds new
 * destinations or, for a fragment destination already present, swaps its class and copies actions
 * and deep links onto it, reading private fields by reflection. Prefixes are applied in array
 * order, so a later prefix's class name wins.
 */
package app.auth

import android.content.res.Resources
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.collection.SparseArrayCompat
import androidx.collection.forEach
import androidx.collection.set
import androidx.navigation.NavAction
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import timber.log.Timber

fun NavHostFragment.inflateGraphWithExtensions(
    resources: Resources,
    packageName: String,
    @NavigationRes graphId: Int,
    extensionGraphPrefixes: Array<String>
): NavGraph {
    val navInflater = navController.navInflater
    val inflatedGraph = navInflater.inflate(
        graphId
    )
    if (extensionGraphPrefixes.isNotEmpty()) {
        Timber.tag("NAVIGATION_UTIL").d("Extension graph prefixes in order: ${extensionGraphPrefixes.joinToString()}")
        // With prefixes ["brand_"] and base entry name "main_graph", the lookup is the navigation
        // resource "brand_main_graph". getIdentifier returns 0 when that resource is absent, and
        // the prefix is then skipped.
        val graphName = resources.getResourceEntryName(graphId)
        extensionGraphPrefixes.forEach { prefix ->
            val graphToFind = "$prefix$graphName"
            val extensionGraphId = resources.getIdentifier(graphToFind, "navigation", packageName)
            if (extensionGraphId != 0) {
                Timber.tag("NAVIGATION_UTIL").d("Found extension graph for ($graphName) : ($graphToFind)")
                val extensionGraph = navInflater.inflate(extensionGraphId)
                extensionGraph.nodes.forEach { key, node ->
                    val existingNode = inflatedGraph.nodes[key] as? FragmentNavigator.Destination
                    if (existingNode == null) {
                        node.parent = inflatedGraph
                        inflatedGraph.nodes[key] = node
                    } else {
                        // The extension node is cast to a fragment destination too, and any other
                        // type makes this line throw ClassCastException.
                        existingNode.setClassName((node as FragmentNavigator.Destination).className)
                        // actions is a private field of the superclass, so it is
                        // read by reflection.
                        val actionsField = FragmentNavigator.Destination::class.java.superclass.getDeclaredField("actions")
                        actionsField.isAccessible = true
                        @Suppress("UNCHECKED_CAST")
                        val actions = actionsField[node] as SparseArrayCompat<NavAction>
                        actions.forEach { actionId, action ->
                            existingNode.putAction(actionId, action)
                        }
                        val deepLinks = deepLinksOf(node)
                        deepLinks.forEach {
                            existingNode.addDeepLink(it)
                        }
                    }
                }
            }
        }
    }
    // Placeholders are replaced after merging, so deep links copied from extension graphs are
    // rewritten as well.
    replaceDeepLinkPlaceholdersInGraph(inflatedGraph, resources)
    return inflatedGraph
}

/**
 * Builds NavOptions that pop the back stack up to popUpTo, also removing popUpTo itself when
 * inclusive is true.
 */
fun buildNavOptions(@IdRes popUpTo: Int, inclusive: Boolean) =
    NavOptions.Builder()
        .setPopUpTo(popUpTo, inclusive)
        .build()

/** deepLinks is a private field of the destination's internal part (Navigation 2.9), read by reflection. */
@Suppress("UNCHECKED_CAST")
private fun deepLinksOf(node: NavDestination): MutableList<NavDeepLink> {
    // Reads the private impl object, then its deepLinks list; the same list object is returned, so
    // changes to it alter the destination.
    val impl = NavDestination::class.java.getDeclaredField("impl").apply { isAccessible = true }[node]
    return impl.javaClass.getDeclaredField("deepLinks").apply { isAccessible = true }[impl] as MutableList<NavDeepLink>
}

private fun replaceDeepLinkPlaceholdersInGraph(graph: NavGraph, resources: Resources) {
    val deepLinkSchemeReplacement = resources.getString(2132017850)
    val deepLinkSchemePlaceHolder = "DEEPLINKSCHEMEPLACEHOLDER"

    val deepLinkAuthSchemeReplacement = resources.getString(2132017317)
    val deepLinkAuthSchemePlaceHolder = "DEEPLINKAUTHSCHEMEPLACEHOLDER"

    // Only the graph's direct nodes are visited, so destinations inside nested graphs keep their
    // placeholders.
    graph.nodes.forEach { _, node ->
        val deepLinks = deepLinksOf(node)
        replaceDeepLinkPlaceholders(deepLinks, deepLinkSchemePlaceHolder, deepLinkSchemeReplacement, node)
        replaceDeepLinkPlaceholders(deepLinks, deepLinkAuthSchemePlaceHolder, deepLinkAuthSchemeReplacement, node)
    }
}

fun replaceDeepLinkPlaceholders(
    deepLinks: MutableList<NavDeepLink>,
    placeHolderToReplace: String,
    replacementText: String,
    node: NavDestination
) {
    val linksWithPlaceHolder = deepLinks.filter {
        it.uriPattern?.contains(placeHolderToReplace) == true
    }
    linksWithPlaceHolder.forEach {
        deepLinks.remove(it)
        deepLinks.add(
            NavDeepLink(
                it.uriPattern!!.replace(
                    placeHolderToReplace,
                    replacementText
                )
            )
        )
    }
    if (linksWithPlaceHolder.isNotEmpty()) {
        Timber.tag("NAVIGATION_UTIL").d("Replaced ${linksWithPlaceHolder.size} deepLinks in node ${node.displayName}")
    }
}
