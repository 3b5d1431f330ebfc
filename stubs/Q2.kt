// Stand-in for a library interface that nothing is called through.
package Q2

interface c_2
