package androidx.databinding;

/**
 * The app's merged binding mapper, which DataBindingUtil instantiates by this name: the mappers
 * of the app's layouts (com.quatavo, com.braroto.auth) and of the data-binding library's
 * adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.quatavo.DataBinderMapperImpl());
        addMapper(new com.braroto.auth.DataBinderMapperImpl());
    }
}
