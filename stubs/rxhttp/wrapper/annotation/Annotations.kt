// Stand-in for RxHttp's annotations; rxhttp_common holds by hand what their processor made from them.
package rxhttp.wrapper.annotation

/** A custom param class; RxHttp gets a static factory named [methodName] for it. */
@Target(AnnotationTarget.CLASS)
annotation class Param(val methodName: String)

/** A custom parser; RxHttp gets extensions named after [name], such as toAwaitResponse. */
@Target(AnnotationTarget.CLASS)
annotation class Parser(val name: String)

/** The field holding the base URL that relative request URLs are joined to. */
@Target(AnnotationTarget.FIELD)
annotation class DefaultDomain
