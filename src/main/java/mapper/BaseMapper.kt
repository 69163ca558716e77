package mapper

/**
 * Base of the mappers between the server's answers, the app's models and the database rows. A mapper
 * turns an [A] into a [B] and back. The mappers write one of the spellings of each direction
 * (`mapIn`, `toDomain`, `toEntity` for A -> B; `mapOut`, `toResponse`, `toModel` for B -> A); the
 * other spellings and the list forms follow from it.
 */
abstract class BaseMapper<A, B> {
    open fun mapIn(inObject: A): B = toDomain(inObject)
    open fun toDomain(inObject: A): B = toEntity(inObject)
    open fun toEntity(inObject: A): B = mapIn(inObject)
    fun mapToDomain(inObject: A): B = mapIn(inObject)
    fun convertIn(inObject: A): B = mapIn(inObject)

    open fun mapOut(outObject: B): A = toResponse(outObject)
    open fun toResponse(outObject: B): A = toModel(outObject)
    open fun toModel(outObject: B): A = mapOut(outObject)
    fun convertOut(outObject: B): A = mapOut(outObject)

    fun convertListIn(list: List<A>?): List<B> = list.orEmpty().map { mapIn(it) }
    fun toDomainList(list: List<A>?): List<B> = convertListIn(list)
    fun toEntities(list: List<A>?): List<B> = convertListIn(list)
    fun convert(list: List<A>?): MutableList<B> = convertListIn(list).toMutableList()

    fun convertListOut(list: List<B>?): List<A> = list.orEmpty().map { mapOut(it) }
    fun toResponseList(list: List<B>?): List<A> = convertListOut(list)
}
