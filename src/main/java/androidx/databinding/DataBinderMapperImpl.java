package androidx.databinding;

/**
 * The app's merged binder mapper, which DataBindingUtil loads by this name (the data-binding compiler writes it): the
 * library adapters and each module's mapper. Module mappers are named by package (the runtime adds ".DataBinderMapperImpl"), so one that is not in the build yet is
 * skipped until it is.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("com.braroto.common");
        addMapper("com.braroto.auth");
        addMapper("com.quatavo");
    }
}
