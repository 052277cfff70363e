// Stand-in for the Open Measurement service script: it defines nothing, so no measurement runs.
