// Data-binding stand-in: the app-level mapper the data-binding compiler generates per app (DataBindingUtil loads
// it). The generated one hands on to com.renvator.bujuan.DataBinderMapperImpl, which is left out (README); this one
// hands on to the module mappers that it names and that compile.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.talvirel.module_im.DataBinderMapperImpl());
        addMapper(new com.talvirel.module_login.DataBinderMapperImpl());
        addMapper(new com.renvator.library_basics.DataBinderMapperImpl());
        addMapper(new com.renvator.module_common.DataBinderMapperImpl());
        addMapper(new com.renvator.module_mirino.DataBinderMapperImpl());
    }
}
