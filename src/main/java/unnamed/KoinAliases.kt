package unnamed

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.module.addDefinition
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.ScopeDefinition
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module
import kotlin.reflect.KClass

/*
 * The app's renamed names for Koin 2.2.3 (io.insert-koin:koin-core), pointed at the real library.
 * The renamed copies of Koin's own classes (MediaOptionsHolder.kt = Module, ProviderScope.kt = Kind,
 * SplashScreenBinding.kt = ScopeRegistry ...) stay out of the build.
 */

/** A definition's scope, `Scope` (resolve with `get(KClass, Qualifier?, parameters?)`). */
typealias jv2 = org.koin.core.scope.Scope
typealias Scope = org.koin.core.scope.Scope

/** A definition's parameters; Koin 3 named it ParametersHolder, 2.2.3 names it DefinitionParameters. */
typealias k60 = DefinitionParameters
typealias ParametersHolder = DefinitionParameters

/** `org.koin.core.module.Module`. */
typealias MediaOptionsHolder = Module

/** `org.koin.core.definition.Kind` (Single, Factory). */
typealias ProviderScope = Kind
typealias DefinitionKind = Kind

/** `org.koin.dsl.module`. */
fun dependencyModule(moduleDeclaration: ModuleDeclaration): Module = module(moduleDeclaration = moduleDeclaration)

/** Koin's enum qualifier, the same one `named(enum)` gives at the lookup sites. */
fun <E : Enum<E>> qualifierOf(value: Enum<E>): Qualifier = named(value)

/**
 * The module's root scope as Koin 2.2.3 shows it to a module: its qualifier and the module's
 * definition set, which `save` adds to (Koin 2.1 kept this as Module.rootScope).
 */
val Module.defaultSettings: ScopeDSL
    get() {
        lateinit var rootScope: ScopeDSL
        scope(ScopeDefinition.ROOT_SCOPE_QUALIFIER) { rootScope = this }
        return rootScope
    }
val Module.registry: ScopeDSL get() = defaultSettings

/** `Module.makeOptions(override, createdAtStart)`. */
fun Module.createOptions(override: Boolean, createdAtStart: Boolean): Options = makeOptions(override, createdAtStart)

/** Adds the definition to the module; a second definition of the same type and qualifier throws unless it may override. */
fun ScopeDSL.save(definition: BeanDefinition<*>) = definitions.addDefinition(definition)
fun ScopeDSL.register(definition: BeanDefinition<*>) = save(definition)

/** `BeanDefinition` declared in the given scope of a module. */
fun <T> BeanDefinition(
    scope: ScopeDSL, primaryType: KClass<*>, qualifier: Qualifier?, definition: Definition<T>,
    kind: Kind, secondaryTypes: List<KClass<*>>, options: Options
): BeanDefinition<T> = BeanDefinition(scope.scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options)

fun <T> ServiceDefinition(
    scope: ScopeDSL, primaryType: KClass<*>, qualifier: Qualifier?, definition: Definition<T>,
    kind: Kind, secondaryTypes: List<KClass<*>>, options: Options
): BeanDefinition<T> = BeanDefinition(scope, primaryType, qualifier, definition, kind, secondaryTypes, options)

/** koin-androidx-viewmodel's `setIsViewModel`: marks a definition as a view model. */
object BeanRegistry {
    fun register(definition: BeanDefinition<*>) = definition.setIsViewModel()
}
