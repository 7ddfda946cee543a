package unnamed

//확장함수
//텍스트를 바이트로 변경한다
fun String.encodeUtf8(): ByteArray {
    return this.toByteArray(Charsets.UTF_8)
}
//확장함수
fun ByteArray.decodeUtf8(): String {
    // String(bytes, UTF_8) replaces malformed bytes instead of throwing.
    return String(this, Charsets.UTF_8)
}
