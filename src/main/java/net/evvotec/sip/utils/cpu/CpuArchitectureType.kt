/*
 * Lists four CPU ABIs: 32- and 64-bit ARM and x86.
 */
package net.evvotec.sip.utils.cpu

enum class CpuArchitectureType {
    ARMEABI_V7A, ARM64_V8A, X86, X86_64
}
