package unnamed

/**
 * Function object that can be called with zero to eighteen leading arguments,
 * followed by a [CallContext] and one or two Int arguments.
 */
interface CombinedFunction :
    Function2<CallContext, Int, Any?>,
    Function3<Any?, CallContext, Int, Any?>,
    Function4<Any?, Any?, CallContext, Int, Any?>,
    Function5<Any?, Any?, Any?, CallContext, Int, Any?>,
    Function6<Any?, Any?, Any?, Any?, CallContext, Int, Any?>,
    Function7<Any?, Any?, Any?, Any?, Any?, CallContext, Int, Any?>,
    Function8<Any?, Any?, Any?, Any?, Any?, Any?, CallContext, Int, Any?>,
    Function9<Any?, Any?, Any?, Any?, Any?, Any?, Any?, CallContext, Int, Any?>,
    Function10<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, CallContext, Int, Any?>,
    Function11<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, CallContext, Int, Any?>,
    Function13<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, CallContext, Int, Int, Any?>,
    Function14<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, CallContext, Int, Int, Any?>,
    Function15<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, CallContext, Int, Int, Any?>,
    Function16<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, CallContext, Int, Int, Any?>,
    Function17<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, CallContext, Int, Int, Any?>,
    Function18<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, CallContext, Int, Int, Any?>,
    Function19<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, CallContext, Int, Int, Any?>,
    Function20<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, CallContext, Int, Int, Any?>,
    Function21<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, CallContext, Int, Int, Any?>
