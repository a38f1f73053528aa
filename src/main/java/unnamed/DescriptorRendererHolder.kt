/*
 * Abstract renderer that turns descriptors, types and projections into strings, with a pluggable
 * ParameterRenderer that writes parameter lists. OptionsBuilder.build makes a fresh options
 * object, lets a configuration lambda set it, locks it and wraps it in
 * DescriptorRendererHolderImpl. The companion runs a fixed series of these configurations when the
 * class loads and keeps two results as DEFAULT_RENDERER and COMPACT_RENDERER. Each private object
 * is one configuration lambda passed to build.
 */
package unnamed

abstract class DescriptorRendererHolder {
    abstract fun renderAnnotation(slang: CallableMemberDescriptor): String
    abstract fun renderClassifier(coroutine: AnnotationDescriptor, prefix: ClassifierTypeContext? = null): String
    abstract fun renderFunction(name: String, type: String, coroutine: RenderingContext): String
    abstract fun renderPackageFragment(fragments: PackageFragmentDescriptor): String
    abstract fun renderTypeAlias(alias: MemberName, dagger: Boolean): String
    abstract fun renderType(type: KotlinType): String
    abstract fun renderTypeProjection(type: TypeProjection): String

    /**
     * Callbacks a renderer uses to write a parameter list into a shared StringBuilder: the opening
     * parenthesis, each parameter, separators between parameters, and the closing parenthesis.
     */
    interface ParameterRenderer {
        fun renderParameter(
            parameter: kotlin.reflect.jvm.internal.impl.descriptors.k,
            major: Int,
            minor: Int,
            builder: StringBuilder
        )

        fun renderOpeningParens(functionIndex: Int, builder: StringBuilder)

        fun renderClosingParens(functionIndex: Int, builder: StringBuilder)

        fun renderParameterSeparator(
            parameter: kotlin.reflect.jvm.internal.impl.descriptors.k,
            startIndex: Int,
            endIndex: Int,
            builder: StringBuilder
        )

        /**
         * Writes only parentheses and separators and leaves the parameter text out, so the output
         * holds just the brackets and commas.
         */
        class NoOpParameterRenderer : ParameterRenderer {
            companion object {
                @JvmField
                val NO_OP_INSTANCE = NoOpParameterRenderer()
            }

            override fun renderParameter(
                parameter: kotlin.reflect.jvm.internal.impl.descriptors.k,
                major: Int,
                minor: Int,
                builder: StringBuilder
            ) {
            }


            override fun renderOpeningParens(functionIndex: Int, builder: StringBuilder) {
                builder.append("(")
            }

            override fun renderClosingParens(functionIndex: Int, builder: StringBuilder) {
                builder.append(")")
            }

            override fun renderParameterSeparator(
                parameter: kotlin.reflect.jvm.internal.impl.descriptors.k,
                startIndex: Int,
                endIndex: Int,
                builder: StringBuilder
            ) {
                // Adds a separator after every parameter except the last: with endIndex 3,
                // startIndex 0 and 1 append ", " and startIndex 2 appends nothing.
                if (startIndex != endIndex - 1) {
                    builder.append(", ")
                }
            }
        }
    }

    class OptionsBuilder {
        /**
         * Each call starts from a new options object, so settings made for one build never carry
         * into the next.
         */
        fun build(configure: RendererOptions.() -> Unit): DescriptorRendererHolder {
            val options = RendererOptionsImpl()
            configure(options)
            // Locks only after configure has run, so the lambda can still change settings, and the
            // renderer receives them already locked.
            options.locked = true
            return DescriptorRendererHolderImpl(options)
        }
    }

    companion object {
        val DEFAULT_RENDERER: DescriptorRendererHolder
        val COMPACT_RENDERER: DescriptorRendererHolder

        /**
         * Runs every configuration once during class initialisation. Because each build starts
         * from fresh options, DEFAULT_RENDERER carries only what ClassifierOptions sets and
         * COMPACT_RENDERER only what ModifiersOptions sets, on top of the RendererOptionsImpl
         * defaults.
         */
        init {
            val builder = OptionsBuilder()

            builder.build(BasicOptions)
            builder.build(ReturnTypeOptions)
            builder.build(ReturnTypeHtmlOptions)
            builder.build(SyntheticHiddenOptions)
            builder.build(FullOptions)
            DEFAULT_RENDERER = builder.build(ClassifierOptions)
            builder.build(ClassifierShortOptions)
            builder.build(NonSynthesizedOptions)
            COMPACT_RENDERER = builder.build(ModifiersOptions)
            builder.build(HtmlOptions)
        }
    }

    private object BasicOptions : Function1<RendererOptions, Unit> {
        override fun invoke(e: RendererOptions) {
            e.withDefinedIn(false)
        }
    }

    private object ReturnTypeOptions : Function1<RendererOptions, Unit> {
        override fun invoke(e: RendererOptions) {
            e.withDefinedIn(false)
            e.setModifiers(ModifierRendering.SOURCE_CODE)
        }
    }

    private object ReturnTypeHtmlOptions : Function1<RendererOptions, Unit> {
        override fun invoke(e: RendererOptions) {
            e.withDefinedIn(false)
            e.setModifiers(ModifierRendering.SOURCE_CODE)
            e.setHtmlEnabled(true)
        }
    }

    /**
     * Unlike BasicOptions, ReturnTypeOptions and FullOptions, this leaves withDefinedIn untouched;
     * it adds always-rendered annotation arguments and restricts output to non-synthesized
     * members.
     */
    private object SyntheticHiddenOptions : Function1<RendererOptions, Unit> {
        override fun invoke(e: RendererOptions) {
            e.setModifiers(ModifierRendering.SOURCE_CODE)
            e.setAnnotationArguments(AnnotationArgumentsRenderingPolicy.ALWAYS_RENDER)
            e.setSyntheticFilter(SynthesizedFilter.ONLY_NON_SYNTHESIZED)
        }
    }

    /**
     * Widest preset: source-code modifiers, annotation arguments, default values, type
     * annotations, Unit return types and HTML are all on, and defined-in output is off.
     */
    private object FullOptions : Function1<RendererOptions, Unit> {
        override fun invoke(e: RendererOptions) {
            e.withDefinedIn(false)
            e.setModifiers(ModifierRendering.SOURCE_CODE)
            e.setAnnotationArguments(AnnotationArgumentsRenderingPolicy.ALWAYS_RENDER)
            e.setIncludeDefaultValues(true)
            e.setSyntheticFilter(SynthesizedFilter.NONE)
            e.setIncludeAnnotationsOnTypes(true)
            e.setUnitReturnTypes(true)
            e.setHtmlEnabled(true)
            e.setIncludeAnnotationArgs(true)
        }
    }

    /**
     * Full classifier names only; this configuration alone produces DEFAULT_RENDERER.
     */
    private object ClassifierOptions : Function1<RendererOptions, Unit> {
        override fun invoke(e: RendererOptions) {
            e.setModifiers(ClassifierNamePolicy.FULL)
        }
    }

    private object ClassifierShortOptions : Function1<RendererOptions, Unit> {
        override fun invoke(e: RendererOptions) {
            e.setModifiers(ClassifierNamePolicy.SHORT)
        }
    }

    private object NonSynthesizedOptions : Function1<RendererOptions, Unit> {
        override fun invoke(e: RendererOptions) {
            e.setAnnotationArguments(AnnotationArgumentsRenderingPolicy.ALWAYS_RENDER)
            e.setSyntheticFilter(SynthesizedFilter.ONLY_NON_SYNTHESIZED)
        }
    }

    /**
     * Turns verbose output on while dropping annotation arguments and using short classifier
     * names; this configuration produces COMPACT_RENDERER.
     */
    private object ModifiersOptions : Function1<RendererOptions, Unit> {
        override fun invoke(e: RendererOptions) {
            e.setVerbose(true)
            e.setAnnotationArguments(AnnotationArgumentsRenderingPolicy.NONE)
            e.setModifiers(ClassifierNamePolicy.SHORT)
        }
    }

    /**
     * Selects HTML through the rendering format, whereas ReturnTypeHtmlOptions and FullOptions use
     * setHtmlEnabled.
     */
    private object HtmlOptions : Function1<RendererOptions, Unit> {
        override fun invoke(e: RendererOptions) {
            e.setRenderingFormat(RenderingFormat.HTML)
            e.setModifiers(ClassifierNamePolicy.SHORT)
        }
    }
}
