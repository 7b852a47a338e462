// Stand-in for RxHttp's OutputStreamFactory: where a download of type T is written; tagging a request with it resumes the download.
package rxhttp.wrapper.callback

abstract class OutputStreamFactory<T>
